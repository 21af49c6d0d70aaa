/*
 * Drives the running app through Phone: it connects, opens the match summary and checks its text
 * and drawn box, then moves the view choice between score card and teams. It scrolls the summary
 * with held keys, reloads it with '0' after rewriting the feed file, and goes back out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The match summary chooses, scrolls, reloads and goes back. */
public class SummaryTest
{
    @Test
    public void summaryChoosesScrollsReloadsAndGoesBack() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.SELECT, 4);
        assertTrue(Phone.text(CricketCanvas.textLines).startsWith("India v England, 1st Test, Day 4."));
        // Waits until Phone.pixels reports a nonzero count of that colour in the summary box
        // region.
        Phone.waitFor("summary text drawn in its box", () -> Phone.pixels(5, 62, 150, 50, 0x00165D) > 0);
        Phone.press(Phone.DOWN);
        Phone.waitFor("TEAMS", () -> Phone.intField("scorecardView") == 2);
        Phone.press(Phone.UP);
        Phone.waitFor("SCORE CARD", () -> Phone.intField("scorecardView") == 1);

        Phone.hold(Phone.RIGHT);
        // Holding RIGHT drives scrollRows negative; below -2 means at least three rows scrolled.
        Phone.waitFor("scroll down", () -> CricketCanvas.scrollRows < -2);
        Phone.release(Phone.RIGHT);
        Phone.hold(Phone.LEFT);
        Phone.waitFor("scroll back", () -> CricketCanvas.scrollRows == 0);
        Phone.release(Phone.LEFT);

        // a summary of ordinary length, still longer than its box
        Phone.rewrite("summary1.xml", "Day 4.", "Day 5.");
        Phone.rewrite("summary1.xml", " The pitch is turning and both sides expect the match to be decided on the final day.", "");
        Phone.press('0');
        Phone.waitFor("reloaded summary", () -> Phone.text(CricketCanvas.textLines).startsWith("India v England, 1st Test, Day 5."));
        Phone.waitForState(4);
        // Exactly one summary message after the reload shows that the reload replaced the earlier
        // text rather than adding to it.
        assertEquals(1, Phone.canvas.data.dataMsgs.size());
        Phone.hold(Phone.RIGHT);
        Phone.waitFor("scroll down", () -> CricketCanvas.scrollRows < -2);
        Phone.release(Phone.RIGHT);
        Phone.go(Phone.RIGHT_SOFT, 13);
    }
}
