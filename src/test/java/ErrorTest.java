import java.io.File;

import org.junit.Test;

/** Job 17: a file missing from the feed shows "Data Unavailable!" and Back returns. */
public class ErrorTest
{
    @Test
    public void missingSummaryShowsDataUnavailable() throws Exception
    {
        Phone.connect();
        new File(Phone.feed, "cricket/summary1.xml").delete();
        Phone.press(Phone.SELECT);
        Phone.waitFor("Data Unavailable!", () -> CricketCanvas.state == 20 && !CricketCanvas.effectActive);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("back on the live list", () -> CricketCanvas.state == 13);
    }
}
