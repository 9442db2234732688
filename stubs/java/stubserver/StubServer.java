// Stand-in for the app's policy server and article site (neither is reachable here): a small JDK
// HTTP server on 127.0.0.1; run alone: java -cp target/classes stubserver.StubServer [port] [dir]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public final class StubServer {

    private StubServer() {
    }

    /** Defaults: port 8089 (where rxhttp.baseUrl points by default), dataDir stubs/server. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, new File(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("StubServer on http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port): /api/getPolicyInfo?umengid=..
     * answers code 200 with the pageUrl dataDir/policy.properties names, else code 404;
     * /article/name answers dataDir/articles/name, or HTTP 404.
     */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/getPolicyInfo", exchange -> {
            String umengid = "";
            String query = exchange.getRequestURI().getQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("umengid=")) {
                    umengid = param.substring("umengid=".length());
                }
            }
            Properties pages = new Properties();
            try (Reader in = Files.newBufferedReader(new File(dataDir, "policy.properties").toPath())) {
                pages.load(in);
            }
            String pageUrl = pages.getProperty(umengid);
            send(exchange, 200, "application/json", pageUrl == null
                    ? "{\"code\":404,\"msg\":\"unknown umengid\"}"
                    : "{\"code\":200,\"msg\":\"ok\",\"obj\":{\"pageUrl\":\"" + pageUrl + "\"}}");
        });
        server.createContext("/article/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/article/".length());
            File file = new File(dataDir, "articles/" + name);
            if (name.contains("/") || name.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found");
            } else {
                send(exchange, 200, "text/html", Files.readString(file.toPath()));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
