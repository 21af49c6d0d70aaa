import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The main list wraps up and down, and its right soft key opens the menu. */
public class MainListTest
{
    @Test
    public void mainListWrapsAndOpensMenu() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.RIGHT_SOFT, 11);
        Phone.go(Phone.SELECT, 2);
        Phone.press(Phone.UP);
        Phone.waitFor("wrap to Recent", () -> Phone.intField("selectedIndex") == 2);
        Phone.press(Phone.DOWN);
        Phone.waitFor("wrap to Upcoming", () -> Phone.intField("selectedIndex") == 0);
        Phone.press(Phone.DOWN);
        Phone.waitFor("Live", () -> Phone.intField("selectedIndex") == 1);
        Phone.go(Phone.RIGHT_SOFT, 11);
        assertEquals(0, Phone.intField("selectedIndex"));
    }
}
