/*
 * Stand-in for the app's ad-config server, which is not reachable from here: a small HTTP server
 * on loopback that answers every GET with the JSON config in stubs/ad-config.json (AdResponce's
 * field names). Run: java stubs/AdConfigServer.java [port] [file]  (defaults 8765, stubs/ad-config.json)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdConfigServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path config = Path.of(args.length > 1 ? args[1] : "stubs/ad-config.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(config);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Ad config at http://127.0.0.1:" + port + "/config");
    }
}
