import java.io.File;
import java.util.Collections;

import org.junit.Test;

/** A file missing from the feed shows "Data Unavailable!" and Back returns; a server error keeps the screen; either can be tried again. */
public class ErrorTest
{
    @Test
    public void missingSummaryShowsDataUnavailable() throws Exception
    {
        Phone.connect();
        File summary = new File(Phone.feed, "cricket/summary1.xml");
        File kept = new File(Phone.feed, "kept.xml");
        summary.renameTo(kept);
        Phone.press(Phone.SELECT);
        Phone.waitFor("Data Unavailable!", () -> CricketCanvas.state == 20 && !CricketCanvas.effectActive);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("back on the live list", () -> CricketCanvas.state == 13);

        kept.renameTo(summary);
        Phone.server.createContext("/cricket/summary1.xml", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        Phone.press(Phone.SELECT);
        Phone.waitFor("server error", () -> Collections.frequency(Phone.requests, "/cricket/summary1.xml") == 2);
        Phone.waitForState(13);
        Phone.server.removeContext("/cricket/summary1.xml");
        Phone.go(Phone.SELECT, 4);
    }
}
