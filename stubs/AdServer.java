// Stand-in for the ad server, for tests and tries on this machine: it answers the SDK's ad request with
// an HTML ad made from the request's own parameters, and with 204 (no ad) when the request names no
// placement. Run alone: java stubs/AdServer.java [port]  (8765 by default, the SDK's default address)
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class AdServer {

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one (getAddress().getPort() tells). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String placement = null;
            StringBuilder ad = new StringBuilder();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("placement")) {
                    placement = value;
                }
                ad.append("<p>").append(kv[0]).append(": ").append(value).append("</p>");
            }
            if (placement == null) {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
                return;
            }
            byte[] body = ("<html><body><h1>Ad for " + placement + "</h1>" + ad + "<a href=\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/click?" + query + "\">Open</a></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Ad server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
