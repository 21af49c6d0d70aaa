/**
 * Splits text into lines that fit CricketCanvas.screenWidth in CricketCanvas.font.
 */
final class TextWrapper
{

    /**
     * Text reaches lines only at a space or '#', and '#' starts a new line that holds the pending
     * word. lines[0] can stay null, and lineCount is the last index used, not a count.
     */
    public static String[] wrap(String s)
    {
        int byte0 = 0;
        lineCount = 0;
        StringBuffer stringbuffer = new StringBuffer();
        int i = 0;
        if (lines != null)
        {
            lines = null;
        }
        // The 90 spare slots allow for breaks. More lines than that throw
        // ArrayIndexOutOfBoundsException.
        lines = new String[CricketCanvas.font.stringWidth(s) / CricketCanvas.screenWidth + 90];
        for (int j = 0; j < s.length(); j++)
        {
            if (s.charAt(j) != '#')
            {
                stringbuffer.append(new StringBuffer().append("").append(s.charAt(j)).toString());
            }
            else if (s.charAt(j) == '#')
            {
                i = CricketCanvas.font.stringWidth(stringbuffer.toString());
                byte0++;
                if (lines[byte0] != null)
                {
                    lines[byte0] = new StringBuffer().append(lines[byte0]).append(stringbuffer.toString()).toString();
                }
                else
                {
                    lines[byte0] = stringbuffer.toString();
                }
                stringbuffer.delete(0, stringbuffer.length());
            }
            if (s.charAt(j) == ' ')
            {
                // A word stays on the line while the width so far plus the word is below
                // screenWidth + 10. With a width of 240, that is up to 249.
                if (i + CricketCanvas.font.stringWidth(stringbuffer.toString()) >= CricketCanvas.screenWidth + 10)
                {
                    i = CricketCanvas.font.stringWidth(stringbuffer.toString());
                    byte0++;
                    if (lines[byte0] != null)
                    {
                        lines[byte0] = new StringBuffer().append(lines[byte0]).append(stringbuffer.toString()).toString();
                    }
                    else
                    {
                        lines[byte0] = stringbuffer.toString();
                    }
                }
                else
                {
                    i += CricketCanvas.font.stringWidth(stringbuffer.toString());
                    if (lines[byte0] != null)
                    {
                        lines[byte0] = new StringBuffer().append(lines[byte0]).append(stringbuffer).toString();
                    }
                    else
                    {
                        lines[byte0] = stringbuffer.toString();
                    }
                }
                stringbuffer.delete(0, stringbuffer.length());
            }
        }

        lineCount = byte0;
        return lines;
    }

    static int lineCount = 0;
    private static String lines[] = null;

}
