// Stand-in for the update service and the data service: a small HTTP server on the loopback address.
// GET answers two lines, the newest version code and the download address; POST keeps the body, answers 200.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ServiceServer
{
    private final int port;
    private final String answer;
    private final List<String> posts = new ArrayList<String>();
    private HttpServer server;

    public ServiceServer(int port, int newestVersionCode, String downloadAddress)
    {
        this.port = port;
        this.answer = newestVersionCode + "\n" + downloadAddress + "\n";
    }

    public void start()
    {
        try
        {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler()
        {
            @Override
            public void handle(HttpExchange exchange) throws IOException
            {
                byte[] reply = new byte[0];
                if ("POST".equals(exchange.getRequestMethod()))
                {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    synchronized (posts)
                    {
                        posts.add(body);
                    }
                }
                else
                {
                    reply = answer.getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
    }

    public void stop()
    {
        if (server != null)
        {
            server.stop(0);
            server = null;
        }
    }

    // bodies of the POSTs received so far
    public List<String> posts()
    {
        synchronized (posts)
        {
            return new ArrayList<String>(posts);
        }
    }
}
