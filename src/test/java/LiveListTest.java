import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The live list moves its cursor, loads the chosen match's summary (following a redirect), and opens the menu. */
public class LiveListTest
{
    @Test
    public void liveListSelectsSecondMatch() throws Exception
    {
        Phone.connect();
        Phone.press(Phone.DOWN);
        Phone.waitFor("second row", () -> CricketCanvas.matchIndex == 1 && Phone.intField("cursorOffset") == 1);
        Phone.press(Phone.UP);
        Phone.waitFor("first row", () -> CricketCanvas.matchIndex == 0 && Phone.intField("cursorOffset") == 0);
        Phone.press(Phone.DOWN);
        // the server has moved the summary: the app follows the redirect
        Files.move(new File(Phone.feed, "cricket/summary2.xml").toPath(), new File(Phone.feed, "cricket/moved.xml").toPath());
        Phone.server.createContext("/cricket/summary2.xml", exchange -> {
            exchange.getResponseHeaders().set("Location", "http://data.scores.example/cricket/moved.xml");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        Phone.go(Phone.SELECT, 4);
        assertTrue(Phone.text(CricketCanvas.textLines).startsWith("Australia v South Africa, 2nd Test"));
        Phone.go(Phone.RIGHT_SOFT, 13);
        Phone.go(Phone.RIGHT_SOFT, 11);
        assertEquals(0, Phone.intField("selectedIndex"));
    }
}
