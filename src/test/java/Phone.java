import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.rms.RecordStore;

import com.sun.net.httpserver.HttpServer;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Test harness: starts the real Midlet in MicroEmulator's headless mode inside this JVM (a MIDlet
 * starts once per JVM, so each test class runs in a JVM of its own), serves a copy of the sample
 * feed through the feed stand-in, presses keys as the phone would, and waits for what the app does.
 */
final class Phone
{
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    static CricketCanvas canvas;
    /** The folder the feed stand-in serves: a copy of stubs/feed that a test may change. */
    static File feed;
    /** The feed stand-in: a test may add a context that answers one path otherwise. */
    static HttpServer server;

    /** The paths of the app's HTTP requests, in order. */
    static final List<String> requests = new Vector<String>();

    /** What the JVM printed since the start: MicroEmulator prints the exceptions that paint throws. */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Starts the MIDlet and waits for the title screen. */
    static void start() throws Exception
    {
        start(null, null);
    }

    /** Starts the MIDlet with a record an earlier run left in the named store (none if store is null). */
    static void start(String store, String record) throws Exception
    {
        System.setOut(copyToPrinted(System.out));
        System.setErr(copyToPrinted(System.err));
        System.setProperty("java.awt.headless", "true");
        // Loaded from its jar, the MIDlet's classes are rewritten so that the threads it starts
        // carry its context, which MicroEmulator needs to find its resources. Loaded by the system
        // class loader they are plain threads, so the context is made inheritable instead.
        Field contexts = MIDletBridge.class.getDeclaredField("threadMIDletContexts");
        contexts.setAccessible(true);
        contexts.set(null, new InheritableThreadLocal());
        // as Headless.main does, with the record store filled before the MIDlet starts
        Field emulator = Headless.class.getDeclaredField("emulator");
        emulator.setAccessible(true);
        Common common = (Common) emulator.get(new Headless());
        common.initParams(new ArrayList<String>(Arrays.asList("--rms", "memory", "--appclassloader", "system", "Midlet")),
            new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        if (store != null)
        {
            RecordStore records = RecordStore.openRecordStore(store, true);
            records.addRecord(record.getBytes(), 0, record.length());
            records.closeRecordStore();
        }
        common.initMIDlet(true);
        waitForState(1);
        canvas = (CricketCanvas) MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    /** Serves a copy of the sample feed, starts the MIDlet and presses Connect: the live list. */
    static void connect() throws Exception
    {
        serve();
        start();
        press(SELECT);
        waitForState(13);
    }

    /** Serves a copy of the sample feed through the feed stand-in, the JVM's HTTP proxy. */
    static void serve() throws Exception
    {
        feed = Files.createTempDirectory(Paths.get("target"), "feed").toFile();
        Path from = Paths.get("stubs/feed");
        for (Path p : (Iterable<Path>) Files.walk(from)::iterator)
        {
            Files.copy(p, feed.toPath().resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        server = FeedServer.start(feed, 0);
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        final ProxySelector proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector()
        {
            public List<Proxy> select(URI uri)
            {
                requests.add(uri.getPath());
                return proxies.select(uri);
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e)
            {
                proxies.connectFailed(uri, address, e);
            }
        });
    }

    /** Replaces text in a file of the served feed. */
    static void rewrite(String name, String from, String to) throws Exception
    {
        Path file = new File(feed, "cricket/" + name).toPath();
        String text = new String(Files.readAllBytes(file), "UTF-8");
        if (!text.contains(from))
        {
            throw new AssertionError(name + " has no " + from);
        }
        Files.write(file, text.replace(from, to).getBytes("UTF-8"));
    }

    private static PrintStream copyToPrinted(final PrintStream stream)
    {
        return new PrintStream(new OutputStream()
        {
            public void write(int b) throws IOException
            {
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException
            {
                stream.write(b, off, len);
                synchronized (printed)
                {
                    printed.write(b, off, len);
                }
            }
        }, true);
    }

    /** How often paint has failed since the printed output had the given length. */
    static int paintFailures(int since)
    {
        synchronized (printed)
        {
            String text = printed.toString().substring(since);
            return text.split("at CricketCanvas.paint\\(").length - 1;
        }
    }

    static int printedLength()
    {
        synchronized (printed)
        {
            return printed.size();
        }
    }

    static void press(int keyCode)
    {
        hold(keyCode);
        release(keyCode);
    }

    static void hold(int keyCode)
    {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }

    static void release(int keyCode)
    {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting for " + what + " (state " + CricketCanvas.state + ")");
            }
            Thread.sleep(10);
        }
    }

    /** Waits for the screen and for any load to end, so that the next key is taken. */
    static void waitForState(final int state) throws Exception
    {
        waitFor("state " + state, () -> CricketCanvas.state == state && !CricketCanvas.loading
            && ImageDownloader.currentStatus == ImageDownloader.STATUS_READY && !CricketCanvas.effectActive);
    }

    /** Presses a key and waits for the screen it leads to. */
    static void go(int keyCode, int state) throws Exception
    {
        press(keyCode);
        waitForState(state);
    }

    /** Whether the Midlet has been destroyed: its destroyApp lets go of its Display. */
    static boolean midletDestroyed() throws Exception
    {
        Field midlet = CricketCanvas.class.getDeclaredField("midlet");
        midlet.setAccessible(true);
        Field display = Midlet.class.getDeclaredField("display");
        display.setAccessible(true);
        return display.get(midlet.get(null)) == null;
    }

    /** A private field of the canvas, read as the app left it. */
    static Object field(String name) throws Exception
    {
        Field f = CricketCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(canvas);
    }

    static int intField(String name) throws Exception
    {
        return ((Number) field(name)).intValue();
    }

    /** The bytes of record id in the named store. */
    static byte[] record(String store, int id) throws Exception
    {
        RecordStore records = RecordStore.openRecordStore(store, false);
        try
        {
            return records.getRecord(id);
        }
        finally
        {
            records.closeRecordStore();
        }
    }

    /** The int held in record id of the named store (each settings record is one int). */
    static int intRecord(String store, int id) throws Exception
    {
        byte[] b = record(store, id);
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    /** Counts the pixels of colour rgb in a region of the screen as last painted. */
    static int pixels(int x, int y, int width, int height, int rgb)
    {
        int[] data = new int[width * height];
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage().getRGB(data, 0, width, x, y, width, height);
        int count = 0;
        for (int i = 0; i < data.length; i++)
        {
            if ((data[i] & 0xffffff) == rgb)
            {
                count++;
            }
        }
        return count;
    }

    /** The non-null lines of a wrapped text, joined by spaces. */
    static String text(String[] lines)
    {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i] != null)
            {
                b.append(lines[i]).append(' ');
            }
        }
        return b.toString();
    }
}
