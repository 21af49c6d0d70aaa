import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;

/**
 * A saved interval counts from the start, and the first scorecard loads once; the interval
 * is chosen, saved as text, reloads a live scorecard when due, and is read back at start.
 */
public class AutoRefreshTest
{
    @Test
    public void fiveMinutesIsSavedRefreshesAndIsRestored() throws Exception
    {
        Phone.serve();
        Phone.start("Refresh11", "1");
        assertEquals(1, CricketCanvas.refreshChoice);
        Phone.go(Phone.SELECT, 13);
        Phone.go(Phone.SELECT, 4);
        Phone.go(Phone.SELECT, 5);
        // two more paints of the card: a due interval is marked on one and reloads on the next
        for (int i = 0; i < 2; i++)
        {
            final long now = System.currentTimeMillis();
            Phone.waitFor("a paint", () -> (Long) Phone.field("nowTime") > now);
        }
        Phone.waitForState(5);
        assertEquals(1, Collections.frequency(Phone.requests, "/cricket/scorecard1.xml"));
        assertEquals(33, Phone.canvas.data.batsmanNames.size());
        assertFalse(Phone.printed.toString().contains("Exception....."));
        Phone.go(Phone.RIGHT_SOFT, 4);
        Phone.go(Phone.RIGHT_SOFT, 13);

        Phone.go(Phone.RIGHT_SOFT, 11);
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 12);
        assertEquals(0, Phone.intField("selectedIndex"));
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 2);
        assertEquals(2, CricketCanvas.refreshChoice);
        assertEquals("2", new String(Phone.record(CricketCanvas.refreshStore.refreshStoreName, 1)));

        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 13);
        Phone.go(Phone.SELECT, 4);
        Phone.go(Phone.SELECT, 5);
        Phone.rewrite("scorecard1.xml", "RU=\"48\" BA=\"70\"", "RU=\"49\" BA=\"71\"");
        Field start = CricketCanvas.class.getDeclaredField("refreshStart");
        start.setAccessible(true);
        start.setLong(Phone.canvas, System.currentTimeMillis() - 301000);
        Phone.waitFor("scorecard reloaded", () -> Phone.canvas.data.batsmanRuns.size() > 2
            && "49(*".equals(Phone.canvas.data.batsmanRuns.elementAt(2)));

        // a fresh start of the canvas reads the saved choice back
        CricketCanvas.refreshChoice = 0;
        new StartupLoader(Phone.canvas, Phone.canvas);
        Phone.waitForState(1);
        assertEquals(2, CricketCanvas.refreshChoice);
    }
}
