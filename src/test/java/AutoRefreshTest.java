import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** Job 12: the refresh interval is chosen, saved as text, reloads a live scorecard when due, and is read back at start. */
public class AutoRefreshTest
{
    @Test
    public void fiveMinutesIsSavedRefreshesAndIsRestored() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.RIGHT_SOFT, 11);
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 12);
        assertEquals(3, Phone.intField("selectedIndex"));
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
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
