/*
 * Starts and stops the background fetch, holds the status flags that the fetch and the UI share,
 * sets request headers and downloads images. Every status field except connection, worker and
 * finished is static, so the values are shared across instances. When the content length is known,
 * downloadImage also saves the raw bytes into the record store of CricketCanvas.refreshStore.
 * Errors while saving are printed and not rethrown; errors in the download itself are rethrown
 * unchecked.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class ImageDownloader
{

    /**
     * The MatchParser that DownloadThread passes the response stream to.
     */
    MatchParser owner;
    private Thread worker;
    /**
     * The last HTTP response code, which DownloadThread sets.
     */
    static int responseCode;
    static int STATUS_READY;
    static int STATUS_LOADING;
    static int currentStatus;
    static boolean failed;
    static boolean skipInput;
    private HttpConnection connection;
    /**
     * Declared volatile so a write from one thread is seen by the other.
     */
    public static volatile boolean abort;
    public volatile boolean finished;

    /**
     * recordStorage is not kept.
     */
    public ImageDownloader(MatchParser parser, RecordStorage recordStorage)
    {
        owner = parser;
        abort = false;
    }

    /**
     * Each call clears finished and starts a new DownloadThread. An earlier thread is only
     * dropped, and it runs on.
     */
    public final void start()
    {
        CricketCanvas.effectActive = true;
        finished = false;
        if (worker != null)
        {
            worker = null;
        }
        worker = new DownloadThread(this);
        worker.start();
    }

    /**
     * Marks finished so DownloadThread leaves its loop at its next check; the thread is not
     * interrupted, so a blocked request runs to its end. Also sets failed and returns the status
     * to ready.
     */
    public final void stop()
    {
        try
        {
            connection = null;
            finished = true;
            worker = null;
            owner.parsing = false;
            CricketCanvas.loading = false;
            abort = false;
            failed = true;
            currentStatus = STATUS_READY;
            return;
        }
        catch (Exception exception)
        {
            System.out.println("Exception is :" + exception.toString());
        }
    }

    public final void reset()
    {
        failed = false;
        CricketCanvas.effectActive = false;
        CricketCanvas.loading = false;
        abort = false;
        currentStatus = STATUS_READY;
    }

    /**
     * User-Agent is built from the device's configuration and profile properties, and "Connection:
     * close" asks the server not to keep the connection open.
     */
    static void setRequestHeaders(HttpConnection connection) throws IOException
    {
        String configuration = System.getProperty("microedition.configuration");
        String profiles = System.getProperty("microedition.profiles");
        connection.setRequestProperty("User-Agent", "Profile/" + profiles + " Configuration/" + configuration);
        connection.setRequestProperty("Connection", "close");
        connection.setRequestProperty("Mauj", "SnakesNLadders");
        connection.setRequestProperty("Content-Language", "en-US");
    }

    static Image downloadImage(String url)
    {
        try
        {
            ContentConnection contentConnection = (ContentConnection)Connector.open(url);
            DataInputStream input = contentConnection.openDataInputStream();
            ByteArrayOutputStream buffer = null;
            Image image;
            try
            {
                byte bytes[];
                // getLength returns -1 when the server sends no length. In that case the bytes are
                // read one at a time into a buffer, and nothing is stored.
                int length = (int)contentConnection.getLength();
                if (length != -1)
                {
                    bytes = new byte[length];
                    // readFully blocks until all the bytes arrive and throws if the stream ends
                    // early.
                    input.readFully(bytes);
                    RecordStorage recordStorage = CricketCanvas.refreshStore;
                    byte recordBytes[] = bytes;
                    try
                    {
                        ByteArrayOutputStream recordBuffer = new ByteArrayOutputStream();
                        DataOutputStream recordOutput = new DataOutputStream(recordBuffer);
                        // The copy through DataOutputStream yields the same bytes in a new array.
                        recordOutput.write(recordBytes, 0, length);
                        recordBytes = recordBuffer.toByteArray();
                        recordOutput.close();
                        recordBuffer.close();
                        boolean found = false;
                        // If a store with storeName exists, its record 1 is overwritten. Otherwise
                        // the store is created and the bytes become its first record.
                        recordStorage.recordNames = RecordStore.listRecordStores();
                        for (int index = 0; index < recordStorage.recordNames.length; index++)
                        {
                            if (recordStorage.recordNames[index].equals(recordStorage.storeName))
                            {
                                found = true;
                            }
                        }
                        if (found == false)
                        {
                            recordStorage.store = RecordStore.openRecordStore(recordStorage.storeName, true);
                            recordStorage.store.addRecord(recordBytes, 0, length);
                        }
                        else
                        {
                            recordStorage.store = RecordStore.openRecordStore(recordStorage.storeName, false);
                            recordStorage.store.setRecord(1, recordBytes, 0, length);
                        }
                    }
                    catch (Exception exception)
                    {
                        System.out.println("error adding record");
                    }
                    try
                    {
                        recordStorage.store.closeRecordStore();
                    }
                    catch (Exception exception)
                    {
                        System.out.println("error closing record");
                    }
                    skipInput = false;
                    // These resets happen only on the known-length path.
                    currentStatus = STATUS_READY;
                }
                else
                {
                    buffer = new ByteArrayOutputStream();
                    int value;
                    while ((value = input.read()) != -1)
                    {
                        buffer.write(value);
                    }
                    bytes = buffer.toByteArray();
                    buffer.close();
                }
                // createImage throws on data it cannot decode, and the outer catch rethrows that.
                image = Image.createImage(bytes, 0, bytes.length);
            }
            finally
            {
                if (input != null)
                {
                    input.close();
                }
                if (contentConnection != null)
                {
                    contentConnection.close();
                }
                if (buffer != null)
                {
                    buffer.close();
                }
            }
            if (image == null)
            {
                return null;
            }
            return image;
        }
        catch (Throwable throwable)
        {
            // rethrow never returns; writing throw here lets the method compile without a return
            // after the catch.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        // T is erased at run time, so the cast checks nothing and the original throwable
        // propagates unchanged.
        throw (T)throwable;
    }

    static
    {
        // responseCode stays -1 until a response arrives.
        responseCode = -1;
        STATUS_READY = 1;
        STATUS_LOADING = 2;
        currentStatus = STATUS_READY;
        failed = false;
        skipInput = false;
    }
}
