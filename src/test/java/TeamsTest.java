import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The two squads under their flags, scrolled; parsed once; a team without a flag falls back. */
public class TeamsTest
{
    @Test
    public void teamsShowScrollAreReusedAndNeedFlags() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.SELECT, 4);
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 8);
        assertEquals("India", MatchParser.teamNames[0]);
        assertEquals("England", MatchParser.teamNames[2]);
        assertTrue(Phone.text(CricketCanvas.teamOneLines).contains("Rahul Mehta"));
        assertTrue(Phone.text(CricketCanvas.teamTwoLines).contains("Tom Walsh"));
        Phone.hold(Phone.DOWN);
        Phone.waitFor("scroll down", () -> CricketCanvas.scrollRows < -3);
        Phone.release(Phone.DOWN);
        Phone.go(Phone.RIGHT_SOFT, 4);

        // a second visit reuses the parsed teams: the feed no longer has them
        new File(Phone.feed, "cricket/teams1.xml").delete();
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 8);
        Phone.go(Phone.RIGHT_SOFT, 4);

        // a team without a flag falls back to the summary
        Phone.rewrite("teams2.xml", "South Africa", "Ireland");
        Phone.go(Phone.RIGHT_SOFT, 13);
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 4);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        Phone.waitFor("teams parsed", () -> "Ireland".equals(MatchParser.teamNames[2]));
        // once the load has ended the parser has opened the teams page; the paint sends it back
        Phone.waitForState(4);
    }
}
