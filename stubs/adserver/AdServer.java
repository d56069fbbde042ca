// Stand-in for the app's ad server (/api/v2/ads/action/load, /clicked, /showed), an ad service
// that can't be had here. Run it on its own: java stubs/adserver/AdServer.java PORT [AID]
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {
    /** Every request's path and query. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final AtomicInteger tids = new AtomicInteger();
    private final HttpServer server;

    /** Serves on 127.0.0.1:port (0 picks a free one); with no aid, load answers 40304. */
    public AdServer(int port, String aid) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v2/ads/action/load", exchange -> answer(exchange, aid == null
                ? "{\"code\":40304,\"msg\":\"No ad unit for this channel\"}"
                : "{\"code\":200,\"aid\":\"" + aid + "\",\"tid\":" + tids.incrementAndGet() + "}"));
        server.createContext("/api/v2/ads/action/clicked", exchange -> answer(exchange, "{\"code\":200}"));
        server.createContext("/api/v2/ads/action/showed", exchange -> answer(exchange, "{\"code\":200}"));
        server.start();
    }

    private void answer(HttpExchange exchange, String body) throws IOException {
        String request = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery();
        requests.add(request);
        if (!request.contains("/load?")) {
            System.out.println("report " + request);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("ad server on " + server.url());
    }
}
