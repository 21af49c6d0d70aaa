import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** With no live or recent match: Connect opens the main list. */
public class NoLiveMatchTest
{
    @Test
    public void noLiveMatchOpensMainList() throws Exception
    {
        Phone.serve();
        Phone.rewrite("calendar.xml", "<LIVE>", "<LIVE></LIVE><NOTLIVE>");
        Phone.rewrite("calendar.xml", "</LIVE>\n", "</NOTLIVE>\n");
        Phone.rewrite("calendar.xml", "<RECENT>", "<RECENT></RECENT><NOTRECENT>");
        Phone.rewrite("calendar.xml", "</RECENT>\n", "</NOTRECENT>\n");
        Phone.start();
        Phone.go(Phone.SELECT, 2);

        // with no recent match: the list says so, and select loads nothing
        Phone.press(Phone.UP);
        Phone.go(Phone.SELECT, 14);
        Phone.waitFor("No Recent matches", () -> Phone.pixels(0, 125, 176, 25, 0x000000) > 0);
        Phone.press(Phone.SELECT);
        Phone.go(Phone.RIGHT_SOFT, 2);
        assertFalse(Phone.requests.contains("/cricket/recent1.xml"));
    }
}
