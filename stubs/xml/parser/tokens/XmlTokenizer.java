// Stand-in for the XML tokenizer library, which no registry serves: hands on to kxml2's pull
// parser and returns its start tags, end tags and text as XmlTokens.
package xml.parser.tokens;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlTokenizer
{
    private final KXmlParser parser = new KXmlParser();

    public XmlTokenizer(Reader reader) throws XmlPullParserException
    {
        parser.setInput(reader);
    }

    /** Throws past the end of the document, so a reader never loops on a truncated feed. */
    public XmlToken nextToken() throws XmlPullParserException, IOException
    {
        int event = parser.next();
        XmlToken token;
        if (event == XmlPullParser.START_TAG)
        {
            token = new XmlToken(64, parser.getName());
            for (int i = 0; i < parser.getAttributeCount(); i++)
            {
                token.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
        }
        else if (event == XmlPullParser.END_TAG)
        {
            token = new XmlToken(16, parser.getName());
        }
        else if (event == XmlPullParser.TEXT)
        {
            token = new XmlToken(4, null);
            token.text = parser.getText();
        }
        else
        {
            throw new IOException("end of document");
        }
        return token;
    }
}
