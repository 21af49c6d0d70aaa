import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** With exactly one live match: Connect and the main list's Live go straight to its summary, and Back to the main list. */
public class OneLiveMatchTest
{
    @Test
    public void oneLiveMatchSkipsTheLiveList() throws Exception
    {
        Phone.serve();
        Phone.rewrite("calendar.xml", "<MATCH><NAME>Australia v South Africa</NAME>", "<SKIPPED><NAME>Australia v South Africa</NAME>");
        Phone.rewrite("calendar.xml", "<TEAMS>teams2.xml</TEAMS></MATCH>", "<TEAMS>teams2.xml</TEAMS></SKIPPED>");
        Phone.start();
        Phone.go(Phone.SELECT, 4);
        assertEquals(1, Phone.canvas.data.matchNames.size());
        Phone.go(Phone.RIGHT_SOFT, 2);
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 4);
    }
}
