/*
 * Plays AMR sound resources through one static Player. play does nothing while
 * CricketCanvas.soundSetting is non-zero. A name different from the last one closes the old
 * player, then builds, prefetches and starts a new one at the stored volume. The same name
 * restarts the existing player. stop pauses the player without releasing it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer
{
    static int volume;
    private static Player player;
    private static VolumeControl volumeControl;
    private static String currentSound;

    static
    {
        volume = 100;
        player = null;
        volumeControl = null;
        currentSound = "";
    }

    private static Object lock = new Object();

    public static void play(String name)
    {
        try
        {
            if (CricketCanvas.soundSetting != 0)
            {
                return;
            }
            // The test compares references, so only the same String object counts as the current
            // sound.
            if (name != currentSound)
            {
                if (player != null)
                {
                    player.stop();
                    player.close();
                    player = null;
                }
                currentSound = name;
                // The resource name is the given name plus ".amr".
                InputStream stream = lock.getClass().getResourceAsStream(name + ".amr");
                player = Manager.createPlayer(stream, "audio/amr");
                player.prefetch();
                volumeControl = (VolumeControl)player.getControl("VolumeControl");
                volumeControl.setLevel(volume);
                player.start();
            }
            else
            {
                if (player != null)
                {
                    // A stopped player is rewound to 0, while a playing one just continues.
                    if (player.getState() != Player.STARTED)
                    {
                        player.setMediaTime(0L);
                    }
                    player.start();
                }
            }
        }
        catch (Exception exception)
        {
            System.out.println("error in midi");
        }
    }

    public static void stop()
    {
        try
        {
            if (player != null)
            {
                // After this the player is no longer STARTED, so a later play of the same name
                // rewinds it to 0.
                player.stop();
            }
        }
        catch (Exception exception)
        {
            System.out.println("sound error");
        }
    }
}
