/*
 * Opens the first live match's scorecard and checks the parsed rows. Then it moves the cursor,
 * holds '*' to show the selected batsman's dismissal in a popup (the scrolling field), and steps
 * down to the last row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The scorecard lists the first innings, moves its cursor, shows a dismissal while '*' is held, and goes back. */
public class ScorecardTest
{
    @Test
    public void scorecardCursorPopupAndBack() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.SELECT, 4);
        Phone.go(Phone.SELECT, 5);
        MatchParser data = Phone.canvas.data;
        assertEquals("Arun Kumar0", data.batsmanNames.elementAt(0));
        assertEquals("Imr'ureshi0", data.batsmanNames.elementAt(10));
        assertEquals("48(*", data.batsmanRuns.elementAt(2));
        assertTrue(data.inProgress);
        assertTrue(Phone.text(CricketCanvas.extrasLines).contains("Extras:"));
        assertTrue(Phone.text(CricketCanvas.textLines).contains("India lead by 90 runs"));

        Phone.press(Phone.DOWN);
        Phone.waitFor("cursor on row 1", () -> Phone.intField("selectedIndex") == 1);
        // The popup lasts only while the key is down, so hold and release are sent apart instead
        // of press.
        Phone.hold('*');
        Phone.waitFor("popup", () -> (Boolean) Phone.field("scrolling"));
        assertEquals("lbw b Hughes", data.dismissals.elementAt(1));
        assertEquals("1", data.batsmanFours.elementAt(1));
        assertEquals("0", data.batsmanSixes.elementAt(1));
        Phone.release('*');
        Phone.waitFor("popup gone", () -> !(Boolean) Phone.field("scrolling"));

        // Nine more DOWN presses take the cursor from row 1 to row 10, the eleventh batsman. By
        // then the window has scrolled, which scrollPosition 10 and scrollRows -2 show.
        for (int i = 0; i < 9; i++)
        {
            Phone.press(Phone.DOWN);
        }
        Phone.waitFor("scrolled", () -> Phone.intField("scrollPosition") == 10 && CricketCanvas.scrollRows == -2);
        assertEquals(10, Phone.intField("selectedIndex"));
        Phone.go(Phone.RIGHT_SOFT, 4);
    }
}
