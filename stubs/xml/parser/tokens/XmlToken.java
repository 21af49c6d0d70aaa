// Stand-in for the XML tokenizer library's token, which no registry serves. Type 64 is a start
// tag, 16 an end tag and 4 text.
package xml.parser.tokens;

import java.util.Hashtable;

public class XmlToken
{
    private final int type;
    private final String name;
    String text;
    final Hashtable attributes = new Hashtable();

    public XmlToken(int type, String name)
    {
        this.type = type;
        this.name = name;
    }

    public int getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    /** The text of a text token; null for tags. */
    public String getText()
    {
        return text;
    }

    /** The attribute's value, or "" when the tag has none of that name. */
    public String getAttribute(String attributeName)
    {
        String value = (String) attributes.get(attributeName);
        return value == null ? "" : value;
    }
}
