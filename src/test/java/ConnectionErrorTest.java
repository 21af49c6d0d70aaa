import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/** A feed that can't be reached shows "Connection Error!", whose right soft key exits. */
public class ConnectionErrorTest
{
    @Test
    public void unreachableFeedShowsConnectionErrorAndExits() throws Exception
    {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        Phone.start();

        Phone.press(Phone.SELECT);
        Phone.waitFor("Connection Error!", () -> CricketCanvas.state == 19 && !CricketCanvas.effectActive);
        Phone.hold(Phone.RIGHT_SOFT); // the MIDlet is gone before the key could be released
        Phone.waitFor("MIDlet destroyed", Phone::midletDestroyed);
    }
}
