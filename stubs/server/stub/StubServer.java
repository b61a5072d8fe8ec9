// Stand-in for the app's servers, which can't be had: a small HTTP server on this machine that
// answers what the app reads, from the files in stubs/data. Start it with
//   java stubs/server/stub/StubServer.java [port] [data folder]
// and point the app at it with the system property gallery.server=http://127.0.0.1:<port>/.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/**
 * Routes: /files/NAME serves stubs/data/files/NAME; any other path answers with the JSON file named
 * by the method and the path under stubs/data (GET / is data/GET/index.json); others are 404.
 */
public final class StubServer {
  private final HttpServer server;
  private final Path data;

  private StubServer(HttpServer server, Path data) {
    this.server = server;
    this.data = data;
  }

  /** Starts a server on this port (0 takes a free one) answering from the data folder. */
  public static StubServer start(int port, Path data) throws IOException {
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    StubServer stub = new StubServer(http, data);
    http.createContext("/", stub::handle);
    http.start();
    return stub;
  }

  public String address() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try (exchange) {
      exchange.getRequestBody().readAllBytes();
      String path = exchange.getRequestURI().getPath();
      Path file;
      if (path.startsWith("/files/")) {
        file = data.resolve("files").resolve(path.substring("/files/".length())).normalize();
      } else {
        String name = path.equals("/") ? "index" : path.substring(1);
        file = data.resolve(exchange.getRequestMethod()).resolve(name + ".json").normalize();
      }
      if (!file.startsWith(data) || !Files.isRegularFile(file)) {
        send(exchange, 404, "text/plain", "Not found".getBytes());
        return;
      }
      send(exchange, 200, contentType(file), Files.readAllBytes(file));
    }
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static String contentType(Path file) {
    String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
    if (name.endsWith(".json")) return "application/json; charset=utf-8";
    if (name.endsWith(".png")) return "image/png";
    if (name.endsWith(".wav")) return "audio/wav";
    return "application/octet-stream";
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    Path data = Path.of(args.length > 1 ? args[1] : "stubs/data").toAbsolutePath().normalize();
    System.out.println("Stub server at " + start(port, data).address() + " serving " + data);
  }
}
