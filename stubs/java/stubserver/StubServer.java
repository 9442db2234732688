// Stand-in for the app's policy server and article site (neither is reachable here): a small
// HTTP server on 127.0.0.1, plain JDK (com.sun.net.httpserver), no Android.
//
//   GET /api/getPolicyInfo?umengid=..&channelId=..
//       {"code":200,"msg":"ok","obj":{"pageUrl":"<value>"}} when <dataDir>/policy.properties has
//       a line umengid=pageUrl for the umengid, else {"code":404,"msg":"unknown umengid","obj":null}
//   GET /article/<name>
//       <dataDir>/articles/<name> as text/html; charset=utf-8, 404 when there is no such file
//
// Run alone: java -cp target/classes stubserver.StubServer [port] [dataDir]
//   (defaults 8089 and stubs/server; the app's requests go to the system property
//   rxhttp.baseUrl, default http://127.0.0.1:8089/).
// In a test: HttpServer server = StubServer.start(port, dataDir); ... server.stop(0);
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public final class StubServer {

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server");
        HttpServer server = start(port, dataDir);
        System.out.println("StubServer on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ serving " + dataDir.getAbsolutePath());
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and returns it. */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/getPolicyInfo", exchange -> policy(exchange, dataDir));
        server.createContext("/article/", exchange -> article(exchange, dataDir));
        server.start();
        return server;
    }

    private static void policy(HttpExchange exchange, File dataDir) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/api/getPolicyInfo")) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String umengid = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String part : query.split("&")) {
                int eq = part.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
                if (key.equals("umengid")) {
                    umengid = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
                }
            }
        }
        Properties pages = new Properties();
        File file = new File(dataDir, "policy.properties");
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                pages.load(in);
            }
        }
        String pageUrl = umengid == null ? null : pages.getProperty(umengid);
        String json = pageUrl == null
                ? "{\"code\":404,\"msg\":\"unknown umengid\",\"obj\":null}"
                : "{\"code\":200,\"msg\":\"ok\",\"obj\":{\"pageUrl\":\"" + escape(pageUrl) + "\"}}";
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void article(HttpExchange exchange, File dataDir) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/article/".length());
        File folder = new File(dataDir, "articles").getCanonicalFile();
        File file = new File(folder, name).getCanonicalFile();
        if (name.isEmpty() || name.contains("/") || name.contains("\\")
                || !folder.equals(file.getParentFile()) || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }
}
