/*
 * Holds an open record store, the store names last listed, and two fixed store names.
 */
import javax.microedition.rms.RecordStore;

public final class RecordStorage
{
    RecordStore store;
    String[] recordNames;

    public RecordStorage()
    {
        store = null;
        storeName = "Image11";
        refreshStoreName = "Refresh11";
    }

    String storeName;
    String refreshStoreName;
}
