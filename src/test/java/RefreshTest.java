import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * '0' on a live, in-progress scorecard stores the totals as the baseline, reloads it, and
 * plays the celebration for what changed, to its end.
 */
public class RefreshTest
{
    @Test
    public void refreshCelebratesCenturyWicketAndSix() throws Exception
    {
        Phone.connect();
        Phone.rewrite("scorecard1.xml", "RU=\"48\" BA=\"70\"", "RU=\"97\" BA=\"140\"");
        Phone.go(Phone.SELECT, 4);
        Phone.go(Phone.SELECT, 5);
        final MatchParser data = Phone.canvas.data;

        Phone.rewrite("scorecard1.xml", "RU=\"97\" BA=\"140\"", "RU=\"103\" BA=\"146\"");
        celebrate("century", () -> data.centuryFlag);
        assertEquals("103(*", data.batsmanRuns.elementAt(2));

        Phone.rewrite("scorecard1.xml", "ST=\"Batting\" RU=\"103\"", "ST=\"c Walsh b Hughes\" RU=\"103\"");
        celebrate("wicket", () -> data.dismissalFlag);

        Phone.rewrite("scorecard1.xml", "RU=\"0\" BA=\"2\" FO=\"0\" SI=\"0\"", "RU=\"6\" BA=\"3\" FO=\"0\" SI=\"1\"");
        celebrate("six", () -> data.sixFlag);
        assertTrue(!data.centuryFlag && !data.dismissalFlag && !data.zeroRunFlag);
    }

    /** Presses '0' and waits for the flag to be set by the reload, then for its celebration to end. */
    static void celebrate(String event, final Callable<Boolean> flag) throws Exception
    {
        // the card paints while the reload has emptied its lists, then the effect draws
        int since = Phone.printedLength();
        Phone.press('0');
        Phone.waitFor(event + " flag", flag);
        Phone.waitFor(event + " effect shown", () -> ((CenturyAnimation) Phone.field("celebration")).visible);
        Phone.waitFor(event + " celebration ended", () -> !flag.call() && Phone.intField("celebrationTicks") == 0);
        assertEquals(0, Phone.paintFailures(since));
        Phone.waitForState(5);
    }
}
