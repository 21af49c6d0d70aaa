import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The recent list opens at its first match, steps through matches and opens a scorecard marked as from the list. */
public class RecentTest
{
    @Test
    public void recentMatchOpensScorecardAndGoesBack() throws Exception
    {
        Phone.serve();
        Phone.rewrite("calendar.xml", "<LIVE>\n", "<LIVE>\n<MATCH><NAME>Kenya v Ireland</NAME></MATCH>\n<MATCH><NAME>Scotland v Namibia</NAME></MATCH>\n");
        Phone.start();
        Phone.go(Phone.SELECT, 13);
        // the live list's window scrolled past the two recent matches
        for (int i = 0; i < 3; i++)
        {
            Phone.press(Phone.DOWN);
        }
        Phone.waitFor("live list scrolled", () -> Phone.intField("scrollOffset") == 2);
        Phone.go(Phone.RIGHT_SOFT, 11);
        Phone.go(Phone.SELECT, 2);
        Phone.press(Phone.UP);
        Phone.go(Phone.SELECT, 14);
        assertEquals(0, CricketCanvas.matchIndex);
        Phone.press(Phone.DOWN);
        Phone.waitFor("second recent match", () -> CricketCanvas.matchIndex == 1 && Phone.intField("scrollOffset") == 1);
        Phone.go(Phone.SELECT, 5);
        assertTrue(CricketCanvas.fromRecentList);
        assertEquals("Devon Tate0", Phone.canvas.data.batsmanNames.elementAt(0));
        assertEquals("New Zealand won by 6 wickets", Phone.canvas.data.statusText);
        Phone.go(Phone.RIGHT_SOFT, 14);
    }
}
