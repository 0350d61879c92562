// Stands in for the app's catalogue server, which is not here: serves the JSON catalogue,
// images and pack files under a root folder from 127.0.0.1 on a free port.
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CatalogueServer {

    /** Token in the .json files replaced by the base URL when served. */
    private static final String BASE_TOKEN = "${base}";

    private final File root;
    private String baseUrl;

    public CatalogueServer(File root) {
        this.root = root;
    }

    /** Starts serving and returns the base URL, e.g. "http://127.0.0.1:40123/". */
    public String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            File file = resolve(exchange.getRequestURI());
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            if (!"GET".equals(exchange.getRequestMethod()) && !head) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            if (name.endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace(BASE_TOKEN, baseUrl)
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(name));
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The regular file under root named by the request path, or null. */
    private File resolve(URI uri) throws IOException {
        String path = uri.getPath();
        if (path == null || path.isEmpty() || path.equals("/")) {
            return null;
        }
        File file = new File(root, path.substring(1)).getCanonicalFile();
        String rootPath = root.getCanonicalPath() + File.separator;
        if (!file.getPath().startsWith(rootPath) || !file.isFile()) {
            return null;
        }
        return file;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }
}
