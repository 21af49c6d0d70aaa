import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/** The right soft key stops a load; Back resets the loader and returns to the screen that started it. */
public class StopTest
{
    @Test
    public void stopDuringConnectThenConnectAgain() throws Exception
    {
        Phone.serve();
        String feedPort = System.getProperty("http.proxyPort");
        // a proxy that takes the request and never answers keeps the load going
        ServerSocket silent = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        Phone.start();
        Phone.press(Phone.SELECT);
        Phone.waitFor("loading", () -> CricketCanvas.loading);
        Phone.go(Phone.RIGHT_SOFT, 17);
        assertTrue(ImageDownloader.failed);

        System.setProperty("http.proxyPort", feedPort);
        Phone.go(Phone.RIGHT_SOFT, 1);
        assertFalse(ImageDownloader.failed);

        // the calendar, loading after the root, never answers: stopping it shows the stopped screen
        Phone.server.createContext("/cricket/calendar.xml", exchange -> { });
        Phone.press(Phone.SELECT);
        Phone.waitFor("calendar loading", () -> Phone.requests.contains("/cricket/calendar.xml")
            && CricketCanvas.loading && !CricketCanvas.effectActive);
        Phone.go(Phone.RIGHT_SOFT, 17);
        Phone.go(Phone.RIGHT_SOFT, 1);
        Phone.server.removeContext("/cricket/calendar.xml");
        Phone.go(Phone.SELECT, 13);

        // a load that starts after a stopped one runs to its end
        Phone.go(Phone.SELECT, 4);
        Phone.server.createContext("/cricket/scorecard1.xml", exchange -> { });
        Phone.press(Phone.SELECT);
        Phone.waitFor("scorecard loading", () -> Phone.requests.contains("/cricket/scorecard1.xml"));
        Phone.go(Phone.RIGHT_SOFT, 17);
        Phone.go(Phone.RIGHT_SOFT, 4);
        Phone.rewrite("summary1.xml", "Day 4.", "Day 5.");
        Phone.press('0');
        Phone.waitFor("reloaded summary", () -> Phone.text(CricketCanvas.textLines).startsWith("India v England, 1st Test, Day 5."));
        Phone.waitForState(4);
        silent.close();
    }

    /** The stopped screen centres its message by its measured width, which counts every character. */
    @Test
    public void measuredWidthCountsEveryCharacter()
    {
        assertTrue(BitmapFont.measureWidth("A") > 0);
        assertEquals(BitmapFont.measureWidth("A") + BitmapFont.measureWidth("B"), BitmapFont.measureWidth("AB"));
    }
}
