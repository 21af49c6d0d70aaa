import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test harness: starts the real Midlet in MicroEmulator's headless mode inside this JVM (a MIDlet
 * starts once per JVM, so each test class runs in a JVM of its own), presses keys as the phone
 * would, and waits for what the app does.
 */
final class Phone
{
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    static CricketCanvas canvas;

    /** Starts the MIDlet and waits for the title screen. */
    static void start() throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Midlet"});
        waitForState(1);
        canvas = (CricketCanvas) MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    static void press(int keyCode)
    {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
    }

    static void waitForState(int state) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 15000;
        while (CricketCanvas.state != state)
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("state " + CricketCanvas.state + ", expected " + state);
            }
            Thread.sleep(10);
        }
    }

    /** A private field of the canvas, read as the app left it. */
    static Object field(String name) throws Exception
    {
        Field f = CricketCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(canvas);
    }

    /** The int held in record id of the named store (each settings record is one int). */
    static int intRecord(String store, int id) throws Exception
    {
        RecordStore records = RecordStore.openRecordStore(store, false);
        try
        {
            byte[] b = records.getRecord(id);
            return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
        }
        finally
        {
            records.closeRecordStore();
        }
    }
}
