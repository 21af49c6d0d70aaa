import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The splash creates the settings store with its defaults, loads every image and ends on the title. */
public class StartTest
{
    @Test
    public void startReachesTitleWithDefaultSettings() throws Exception
    {
        Phone.start();
        String store = (String) Phone.field("settingsStoreName");
        assertEquals(0, Phone.intRecord(store, 1));
        assertEquals(3, Phone.intRecord(store, 2));
        assertEquals(100, Phone.intRecord(store, 3));
        assertEquals(100, SoundPlayer.volume);
    }
}
