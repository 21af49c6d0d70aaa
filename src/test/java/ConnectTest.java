/*
 * Checks the whole Connect path in one pass: Phone.connect serves the sample feed, starts the
 * MIDlet and presses Select, after which the header strip must sit byte for byte in record 1 of
 * the store and the calendar's live, recent and upcoming lists must each hold two matches.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Connect reads the root, caches the header strip, reads the calendar and opens the live list. */
public class ConnectTest
{
    @Test
    public void connectCachesHeaderStripAndOpensLiveList() throws Exception
    {
        Phone.connect();
        byte[] strip = Files.readAllBytes(new File(Phone.feed, "cricket/176x208/strip.png").toPath());
        assertArrayEquals(strip, Phone.record(CricketCanvas.refreshStore.storeName, 1));
        assertEquals(210, CricketCanvas.backgroundStrip.getHeight());
        assertEquals(7, CricketCanvas.frameCount);
        assertEquals(255, CricketCanvas.highlightR);
        assertEquals("India v England", Phone.canvas.data.matchNames.elementAt(0));
        assertEquals(2, Phone.canvas.data.matchNames.size());
        assertEquals(2, Phone.canvas.data.recentNames.size());
        assertEquals(2, Phone.canvas.data.upcomingNames.size());
    }
}
