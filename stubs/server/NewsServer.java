// Stand-in for the news server behind Common.getRootUrl(): serves posts.php?category_id=,
// post.php?post_id= and image_url.php?post_id= as JSON from posts.tsv, and the images in images/.
// JDK only: java stubs/server/NewsServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class NewsServer {

    private static final Path HOME = Path.of(System.getProperty("user.dir"), "stubs", "server");
    private static final String[] FIELDS = {"post_id", "category_id", "post_title", "post_date", "post_author", "image_url", "description"};

    public static void main(String[] args) throws IOException {
        List<String[]> posts = new ArrayList<>();
        for (String line : Files.readAllLines(HOME.resolve("posts.tsv"))) {
            if (!line.isBlank()) posts.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/") && Files.isRegularFile(HOME.resolve(path.substring(1)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(HOME.resolve(path.substring(1))));
                return;
            }
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String value = query.substring(query.indexOf('=') + 1);
            String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
            List<String> found = new ArrayList<>();
            for (String[] post : posts) {
                if (post[path.equals("/posts.php") ? 1 : 0].equals(value)) {
                    found.add(path.equals("/image_url.php") ? "{\"image_url\":" + quote(images + post[5]) + "}" : json(post, images));
                }
            }
            if (path.equals("/posts.php")) {
                send(exchange, 200, "application/json", ("[" + String.join(",", found) + "]").getBytes(StandardCharsets.UTF_8));
            } else if ((path.equals("/post.php") || path.equals("/image_url.php")) && !found.isEmpty()) {
                send(exchange, 200, "application/json", found.get(0).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("News server on port " + server.getAddress().getPort() + ", " + posts.size() + " posts");
    }

    private static String json(String[] post, String images) {
        StringBuilder json = new StringBuilder("{\"post_id\":" + post[0]);
        for (int i = 2; i < FIELDS.length; i++) {
            json.append(",\"").append(FIELDS[i]).append("\":").append(quote(i == 5 ? images + post[5] : post[i]));
        }
        return json.append("}").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
