import org.junit.Test;

/** Job 2 with no live match: Connect opens the main list. */
public class NoLiveMatchTest
{
    @Test
    public void noLiveMatchOpensMainList() throws Exception
    {
        Phone.serve();
        Phone.rewrite("calendar.xml", "<LIVE>", "<LIVE></LIVE><NOTLIVE>");
        Phone.rewrite("calendar.xml", "</LIVE>\n", "</NOTLIVE>\n");
        Phone.start();
        Phone.go(Phone.SELECT, 2);
    }
}
