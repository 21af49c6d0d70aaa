/**
 * Splits text into display lines using CricketCanvas.font. It breaks at each '#', and before any
 * space-ended word that would push the line width to screenWidth + 10 or more. It returns a static
 * array that the next call replaces, and sets lineCount to the index of the last line.
 */
final class TextWrapper
{

    public static String[] wrap(String text)
    {
        int line = 0;
        lineCount = 0;
        StringBuffer word = new StringBuffer();
        int lineWidth = 0;
        if (lines != null)
        {
            lines = null;
        }
        // The slot count is the text's width in screen widths plus 90; for example, text narrower
        // than the screen gets 90 slots.
        lines = new String[CricketCanvas.font.stringWidth(text) / CricketCanvas.screenWidth + 90];
        for (int index = 0; index < text.length(); index++)
        {
            if (text.charAt(index) != '#')
            {
                word.append(text.charAt(index));
            }
            else if (text.charAt(index) == '#')
            {
                lineWidth = CricketCanvas.font.stringWidth(word.toString());
                line++;
                if (lines[line] != null)
                {
                    lines[line] = lines[line] + word.toString();
                }
                else
                {
                    lines[line] = word.toString();
                }
                word.delete(0, word.length());
            }
            // A word ends at a space and includes it. If the word does not fit, it starts a new
            // line whose width begins at the word's own width.
            if (text.charAt(index) == ' ')
            {
                if (lineWidth + CricketCanvas.font.stringWidth(word.toString()) >= CricketCanvas.screenWidth + 10)
                {
                    lineWidth = CricketCanvas.font.stringWidth(word.toString());
                    line++;
                    if (lines[line] != null)
                    {
                        lines[line] = lines[line] + word.toString();
                    }
                    else
                    {
                        lines[line] = word.toString();
                    }
                }
                else
                {
                    lineWidth += CricketCanvas.font.stringWidth(word.toString());
                    if (lines[line] != null)
                    {
                        lines[line] = lines[line] + word;
                    }
                    else
                    {
                        lines[line] = word.toString();
                    }
                }
                word.delete(0, word.length());
            }
        }

        lineCount = line;
        return lines;
    }

    static int lineCount = 0;
    private static String lines[] = null;

}
