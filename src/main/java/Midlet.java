/*
 * MIDlet entry point that builds one CricketCanvas at construction and shows it when the platform
 * starts the app; exit() tears down and notifies the platform.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
    private Display display;

    private CricketCanvas mainScreen;

    public Midlet() {
        display = Display.getDisplay(this);
        mainScreen = new CricketCanvas(this);
    }

    protected void startApp() {
        display.setCurrent(mainScreen);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean b) {
        display = null;
    }

    public final void exit() {
        // Releases the display reference before the platform is told.
        destroyApp(true);
        notifyDestroyed();
    }
}
