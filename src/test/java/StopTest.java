import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/** Job 16: the right soft key stops a load; Back resets the loader and returns to the screen that started it. */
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
        Phone.go(Phone.SELECT, 13);
        silent.close();
    }
}
