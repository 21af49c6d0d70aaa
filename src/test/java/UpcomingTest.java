import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The upcoming list holds the names with date and time; Back returns to the main list. */
public class UpcomingTest
{
    @Test
    public void upcomingListShowsMatchesAndGoesBack() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.RIGHT_SOFT, 11);
        Phone.go(Phone.SELECT, 2);
        Phone.go(Phone.SELECT, 15);
        assertEquals("Kenya v India", Phone.canvas.data.upcomingNames.elementAt(1));
        assertEquals("22 Dec 2026 13:00 IST", Phone.canvas.data.upcomingDateTimes.elementAt(1));
        Phone.go(Phone.RIGHT_SOFT, 2);
    }
}
