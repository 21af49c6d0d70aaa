/*
 * Drives the exit flow from the menu: four presses of DOWN reach EXIT and Select opens the
 * confirmation screen. The right soft key (No) goes back to the menu, and the left soft key (Yes)
 * shows the closing page, after which destroyApp lets go of the Display.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** EXIT asks first; No returns to the menu, Yes shows the closing page and then ends the MIDlet. */
public class ExitTest
{
    @Test
    public void exitAsksThenClosesAndEnds() throws Exception
    {
        Phone.connect();
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        assertTrue(midlet instanceof Midlet);
        Phone.go(Phone.RIGHT_SOFT, 11);
        for (int i = 0; i < 4; i++)
        {
            Phone.press(Phone.DOWN);
        }
        Phone.go(Phone.SELECT, 18);
        Phone.go(Phone.RIGHT_SOFT, 11);
        Phone.press(Phone.UP);
        Phone.go(Phone.SELECT, 18);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("closing page", () -> CricketCanvas.state == 10);
        assertTrue(Phone.text(CricketCanvas.textLines).contains("For more info"));
        Phone.waitFor("MIDlet destroyed", Phone::midletDestroyed);
        // A different current MIDlet shows the emulator has moved on, not only that the Display
        // was released.
        Phone.waitFor("back in the emulator's launcher", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
