/*
 * Opens HELP, the fourth menu row, and pages through it by pageIndex, which runs from 0 to 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** HELP shows the help text wrapped, on three pages; Back returns to the menu. */
public class HelpTest
{
    @Test
    public void helpHasThreePages() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.RIGHT_SOFT, 11);
        for (int i = 0; i < 3; i++)
        {
            Phone.press(Phone.DOWN);
        }
        Phone.go(Phone.SELECT, 3);
        String[] lines = (String[]) Phone.field("helpLines");
        assertTrue(Phone.text(lines).contains("Upcoming Matches"));
        for (int i = 0; i < 3; i++)
        {
            Phone.press(Phone.DOWN);
        }
        // Three DOWN presses from the first page still end on page 2, so the sleep and the second
        // read check that the index stops there instead of passing it.
        Phone.waitFor("last page", () -> Phone.intField("pageIndex") == 2);
        Thread.sleep(100);
        assertEquals(2, Phone.intField("pageIndex"));
        int count = 0;
        for (int i = 0; i < lines.length; i++)
        {
            // More than 24 non-null wrapped lines means the text runs past two pages of 12 lines.
            count += lines[i] != null ? 1 : 0;
        }
        assertTrue("a third page of 12 lines", count > 24);
        Phone.press(Phone.UP);
        Phone.waitFor("page back", () -> Phone.intField("pageIndex") == 1);
        Phone.go(Phone.RIGHT_SOFT, 11);
    }
}
