// Stand-in for the app's web server, which can't be had here. On 127.0.0.1:8089 it answers
// gma_controller.php?action=returnListOfApps with apps.json, serves the files beside it (icons/),
// and records the push-token registrations sent to register.php.
// Start it from the project's root: java stubs/server/StubServer.java
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    static final Path DIR = Path.of("stubs/server");
    public static final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stub server on http://127.0.0.1:8089/");
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath();
        Path file = DIR.resolve(path.substring(1));
        int status = 200;
        byte[] body;
        if (path.equals("/gma_controller.php")) {
            if ("returnListOfApps".equals(query.get("action"))) {
                body = Files.readAllBytes(DIR.resolve("apps.json"));
            } else {
                status = 400;
                body = "{\"error\":\"unknown action\"}".getBytes();
            }
        } else if (path.equals("/register.php")) {
            if (query.get("gcm_id") == null) {
                status = 400;
                body = "gcm_id missing".getBytes();
            } else {
                registrations.add(query);
                System.out.println("Registered a push token for " + query.get("app_type"));
                body = "registered".getBytes();
            }
        } else if (Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            status = 404;
            body = "not found".getBytes();
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
