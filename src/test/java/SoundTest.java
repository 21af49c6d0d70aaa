/*
 * Toggles SOUND, the third menu row, and changes the volume, checking the settings store after
 * each change. Record 1 holds the on/off value (0 on, 1 off), record 2 holds 3, and record 3 holds
 * the volume.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** SOUND toggles on and off, left and right set the volume within 20..100, and the settings store keeps all three. */
public class SoundTest
{
    @Test
    public void soundToggleAndVolumeAreSaved() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.RIGHT_SOFT, 11);
        String store = (String) Phone.field("settingsStoreName");
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        Phone.waitFor("sound off", () -> CricketCanvas.soundSetting == 1);
        assertEquals(1, Phone.intRecord(store, 1));
        Phone.press(Phone.LEFT);
        Phone.press(Phone.SELECT);
        Phone.waitFor("sound on", () -> CricketCanvas.soundSetting == 0);
        assertEquals(100, SoundPlayer.volume);

        // From 100, nine steps of 10 would reach 10, but the volume stops at 20. One RIGHT then
        // gives 30, and the test waits for record 3 to hold it as well.
        Phone.press(Phone.RIGHT);
        for (int i = 0; i < 9; i++)
        {
            Phone.press(Phone.LEFT);
        }
        Phone.waitFor("volume at its floor", () -> SoundPlayer.volume == 20);
        Phone.press(Phone.RIGHT);
        Phone.waitFor("volume up", () -> SoundPlayer.volume == 30);
        Phone.waitFor("volume saved", () -> Phone.intRecord(store, 3) == 30);
        assertEquals(0, Phone.intRecord(store, 1));
        assertEquals(3, Phone.intRecord(store, 2));
    }
}
