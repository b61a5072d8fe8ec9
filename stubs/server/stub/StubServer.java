// Stand-in for the app's servers, which can't be had: a small HTTP/1.1 server on this machine that
// answers what the app reads, from the files in stubs/data. Start it with
//   java stubs/server/stub/StubServer.java [port] [data folder]
// and point the app at it with the system property gallery.server=http://127.0.0.1:<port>/.
package stub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes: /files/NAME serves stubs/data/files/NAME; any other path answers with the JSON file named
 * by the method and the path under stubs/data (GET / is data/GET/index.json; HEAD answers as GET);
 * others are 404.
 * Headers go out in their usual spelling ("Content-Length"), which some clients look up exactly.
 */
public final class StubServer {
  private final ServerSocket socket;
  private final Path data;
  private final ExecutorService connections = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "stub-server");
    thread.setDaemon(true);
    return thread;
  });

  private StubServer(ServerSocket socket, Path data) {
    this.socket = socket;
    this.data = data;
  }

  /** Starts a server on this port (0 takes a free one) answering from the data folder. */
  public static StubServer start(int port, Path data) throws IOException {
    StubServer stub = new StubServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()), data);
    stub.connections.execute(stub::accept);
    return stub;
  }

  public String address() {
    return "http://127.0.0.1:" + socket.getLocalPort() + "/";
  }

  public void stop() {
    try {
      socket.close();
    } catch (IOException ignored) {
      // already closed
    }
    connections.shutdownNow();
  }

  private void accept() {
    while (!socket.isClosed()) {
      try {
        Socket client = socket.accept();
        connections.execute(() -> serve(client));
      } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
        return;
      }
    }
  }

  private void serve(Socket client) {
    try (client) {
      InputStream in = new BufferedInputStream(client.getInputStream());
      String[] request = readLine(in).split(" ");
      int bodyLength = 0;
      String range = null;
      for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
        String lower = header.toLowerCase(Locale.ROOT);
        if (lower.startsWith("content-length:")) {
          bodyLength = Integer.parseInt(header.substring(15).trim());
        } else if (lower.startsWith("range:")) {
          range = header.substring(6).trim();
        }
      }
      in.readNBytes(bodyLength);
      String target = request[1].split("\\?", 2)[0];
      answer(client.getOutputStream(), request[0], URLDecoder.decode(target.replace("+", "%2B"), StandardCharsets.UTF_8), range);
    } catch (IOException | RuntimeException e) {
      // the client went away or sent no request
    }
  }

  private void answer(OutputStream out, String method, String path, String range) throws IOException {
    Path file;
    if (path.startsWith("/files/")) {
      file = data.resolve("files").resolve(path.substring("/files/".length())).normalize();
    } else {
      String name = path.equals("/") ? "index" : path.substring(1);
      file = data.resolve(method.equals("HEAD") ? "GET" : method).resolve(name + ".json").normalize();
    }
    boolean found = file.startsWith(data) && Files.isRegularFile(file);
    byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes(StandardCharsets.UTF_8);
    String status = found ? "200 OK" : "404 Not Found";
    String extra = found ? "Accept-Ranges: bytes\r\n" : "";
    if (found && range != null && range.startsWith("bytes=")) {
      // A part of a file, as download managers ask for: "bytes=FROM-" or "bytes=FROM-TO".
      String[] bounds = range.substring(6).split("-", -1);
      int total = body.length;
      int from = Math.min(Integer.parseInt(bounds[0]), total);
      int to = bounds[1].isEmpty() ? total - 1 : Math.min(Integer.parseInt(bounds[1]), total - 1);
      body = java.util.Arrays.copyOfRange(body, from, Math.max(from, to + 1));
      status = "206 Partial Content";
      extra += "Content-Range: bytes " + from + "-" + to + "/" + total + "\r\n";
    }
    String head = "HTTP/1.1 " + status + "\r\n"
        + "Content-Type: " + (found ? contentType(file) : "text/plain") + "\r\n"
        + "Content-Length: " + body.length + "\r\n" + extra
        + "Connection: close\r\n\r\n";
    out.write(head.getBytes(StandardCharsets.ISO_8859_1));
    if (!method.equals("HEAD")) {
      out.write(body);
    }
    out.flush();
  }

  private static String readLine(InputStream in) throws IOException {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
      if (c != '\r') {
        line.write(c);
      }
    }
    return line.toString(StandardCharsets.ISO_8859_1);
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
    StubServer server = start(port, data);
    System.out.println("Stub server at " + server.address() + " serving " + data);
    try {
      Thread.currentThread().join();
    } catch (InterruptedException e) {
      server.stop();
    }
  }
}
