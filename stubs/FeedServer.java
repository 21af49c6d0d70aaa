// Stand-in for the score feed server, which can't be had: serves the files of a feed folder over
// HTTP by request path, 404 for a missing file. The JVM that runs the MIDlet takes it as its HTTP
// proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so the requests for the hosts in
// the code's URLs reach it and no URL changes. It answers after a phone network's delay: the app
// marks a load as under way only after starting it, so an instant answer could finish first.
// Usage: java FeedServer <folder> <port>
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class FeedServer implements HttpHandler
{
    private static final long NETWORK_DELAY_MS = 150;

    private final File folder;

    private FeedServer(File folder)
    {
        this.folder = folder;
    }

    /** Serves folder on 127.0.0.1:port (0 picks a free port) until the server is stopped. */
    public static HttpServer start(File folder, int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new FeedServer(folder));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        start(new File(args[0]), Integer.parseInt(args[1]));
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            Thread.sleep(NETWORK_DELAY_MS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        File file = new File(folder, exchange.getRequestURI().getPath());
        if (file.isFile())
        {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        else
        {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
