/*
 * Fetches the feed at CricketCanvas.url on a background thread and hands a successful response to
 * the parser. ImageDownloader.start creates and starts this thread. Each loop pass opens the URL
 * with ImageDownloader's headers and stores the status in ImageDownloader.responseCode. Redirects
 * loop back with the new URL. Any other code ends the loop after setting shared flags that the UI
 * reads, such as failed, loading and state. owner.finished, set by ImageDownloader.stop, ends the
 * loop between passes.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class DownloadThread extends Thread
{
    /**
     * The ImageDownloader whose finished flag is polled and whose MatchParser receives the
     * response stream.
     */
    private final ImageDownloader owner;

    DownloadThread(ImageDownloader downloader)
    {
        owner = downloader;
    }

    public final void run()
    {
        HttpConnection connection = null;
        try
        {
            // Each pass makes one request. Only the redirect path lets the loop go round again,
            // and then only while owner.finished stays false.
            do
            {
                try
                {
                    connection = (HttpConnection)Connector.open(CricketCanvas.url);
                    ImageDownloader.setRequestHeaders(connection);
                    ImageDownloader.responseCode = connection.getResponseCode();
                    // A redirect is followed: the connection is closed and its Location is
                    // requested next, until another code, an exception or a stop.
                    if (ImageDownloader.responseCode == HttpConnection.HTTP_TEMP_REDIRECT || ImageDownloader.responseCode == HttpConnection.HTTP_MOVED_TEMP || ImageDownloader.responseCode == HttpConnection.HTTP_MOVED_PERM)
                    {
                        CricketCanvas.url = connection.getHeaderField("Location");
                        connection.close();
                    }
                    else
                    {
                        // A stop seen here leaves the flags unchanged; the connection is still
                        // closed in finally.
                        if (owner.finished)
                        {
                            break;
                        }
                        if (ImageDownloader.responseCode == HttpConnection.HTTP_NOT_IMPLEMENTED || ImageDownloader.responseCode == HttpConnection.HTTP_VERSION || ImageDownloader.responseCode == HttpConnection.HTTP_INTERNAL_ERROR || ImageDownloader.responseCode == HttpConnection.HTTP_GATEWAY_TIMEOUT || ImageDownloader.responseCode == HttpConnection.HTTP_BAD_GATEWAY || ImageDownloader.responseCode == HttpConnection.HTTP_NOT_FOUND)
                        {
                            ImageDownloader.failed = true;
                            CricketCanvas.loading = false;
                        }
                        // Every code other than 200, including those listed above, marks the
                        // download failed and ends the load, so keys and the next load work.
                        if (ImageDownloader.responseCode != HttpConnection.HTTP_OK)
                        {
                            ImageDownloader.failed = true;
                            CricketCanvas.loading = false;
                            CricketCanvas.effectActive = false;
                            ImageDownloader.currentStatus = ImageDownloader.STATUS_READY;
                        }
                        if (ImageDownloader.responseCode == HttpConnection.HTTP_OK)
                        {
                            try
                            {
                                // With skipInput set, the body is not read and only getURL is
                                // called.
                                if (ImageDownloader.skipInput)
                                {
                                    connection.getURL();
                                }
                                else
                                    try
                                    {
                                        if (!owner.finished)
                                        {
                                            // parse reads while the connection is open; refreshing
                                            // is cleared only if parse returns without throwing.
                                            owner.owner.parse(connection.openInputStream());
                                            CricketCanvas.refreshing = false;
                                        }
                                    }
                                    catch (Exception exception)
                                    {
                                        System.out.println("Error in connection  " + exception);
                                        ImageDownloader.failed = true;
                                        CricketCanvas.loading = false;
                                        CricketCanvas.state = 19;
                                    }
                            }
                            catch (Exception exception)
                            {
                                System.out.println("Error in parser()  " + exception);
                            }
                        }
                        // State 20 for 404, and state 19 for 400 or 504, are set after the flags
                        // above, so the UI sees both.
                        if (ImageDownloader.responseCode == HttpConnection.HTTP_NOT_FOUND)
                        {
                            CricketCanvas.state = 20;
                        }
                        if (ImageDownloader.responseCode == HttpConnection.HTTP_BAD_REQUEST || ImageDownloader.responseCode == HttpConnection.HTTP_GATEWAY_TIMEOUT)
                        {
                            CricketCanvas.state = 19;
                        }

                        break;
                    }
                }
                catch (Exception exception)
                {
                    // A failure while opening, requesting or reading the status ends the thread
                    // with state 19.
                    ImageDownloader.failed = true;
                    CricketCanvas.loading = false;
                    CricketCanvas.state = 19;
                    break;
                }
            }
            while (!owner.finished);
        }
        finally
        {
            try
            {
                // Only the last connection is held here; connections left by earlier redirects
                // were closed inside the loop.
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (Exception exception)
            {
                System.out.println("Error closing network");
            }
        }
    }
}
