import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 5: the live list moves its cursor, loads the chosen match's summary, and opens the menu. */
public class LiveListTest
{
    @Test
    public void liveListSelectsSecondMatch() throws Exception
    {
        Phone.connect();
        Phone.press(Phone.DOWN);
        Phone.waitFor("second row", () -> CricketCanvas.matchIndex == 1 && Phone.intField("cursorOffset") == 1);
        Phone.press(Phone.UP);
        Phone.waitFor("first row", () -> CricketCanvas.matchIndex == 0 && Phone.intField("cursorOffset") == 0);
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 4);
        assertTrue(Phone.text(CricketCanvas.textLines).startsWith("Australia v South Africa, 2nd Test"));
        Phone.go(Phone.RIGHT_SOFT, 13);
        Phone.go(Phone.RIGHT_SOFT, 11);
        assertEquals(0, Phone.intField("selectedIndex"));
    }
}
