package uz.salesdoctor.stub.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Stand-in for the company server: a small, self-contained back end for the field-audit app, for
 * local runs and tests. It answers the app's whole API (server code, login, sync downloads,
 * uploads, reports) from its own in-memory data, which starts from the bundled seed.json and grows
 * with everything the app posts. Reports are computed from that data. Uploaded files live in a
 * temp dir and are served under /files/. It binds to 127.0.0.1 only.
 *
 * Routing looks only at the path tail (from the first api3/ or api4/ segment), so calls resolved
 * under the base URL and the app's root-relative calls (/api3/...) meet; the server-code lookup is
 * GET /api/add?code=... and its answer hands out this server's own base URL.
 */
public final class StubServer {
  private final HttpServer http;
  private final ExecutorService pool;
  private final Path dir;
  private final Store store;
  private final Api api;

  static {
    // The JDK's server closes a connection idle for 30 s; a company server keeps it longer than a
    // client's pool holds it (OkHttp: 5 min), or a pooled GET fails on the closed socket.
    System.getProperties().putIfAbsent("sun.net.httpserver.idleInterval", "600");
  }

  private StubServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    dir = Files.createTempDirectory("stub-server");
    store = new Store(dir);
    api = new Api(store, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    pool = Executors.newFixedThreadPool(4);
    http.setExecutor(pool);
    http.createContext("/", this::serve);
    http.start();
  }

  /** Starts a server on 127.0.0.1:port (0 picks a free port) with fresh state from the seed. */
  public static StubServer start(int port) {
    try {
      return new StubServer(port);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** "http://127.0.0.1:PORT/", the base URL the server-code lookup hands to the app. */
  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
    try (Stream<Path> paths = Files.walk(dir)) {
      paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    } catch (IOException ignored) {
      // best effort: a temp dir left behind is harmless
    }
  }

  public static void main(String[] args) throws InterruptedException {
    StubServer server = start(Integer.parseInt(System.getProperty("stub.port", "8765").trim()));
    Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    System.out.println("stub server on " + server.baseUrl());
    Thread.currentThread().join();
  }

  // ---- HTTP ---------------------------------------------------------------------------------

  private void serve(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      if (path.startsWith("/files/")) {
        file(ex, path.substring("/files/".length()));
        return;
      }
      String name = route(path);
      if (name == null) {
        send(ex, 404, Store.obj("success", false, "httpStatus", 404, "message", "not found: " + path));
        return;
      }
      Api.Req req = request(ex);
      JsonElement reply;
      int status = 200;
      synchronized (store) {
        if (!Api.OPEN.contains(name)) {
          String token = name.equals("knowledgeBase") ? ex.getRequestHeaders().getFirst("deviceToken") : req.get("deviceToken");
          String userId = token == null ? null : store.sessions.get(token);
          req.user = userId == null ? null : store.find("users", userId);
          if (req.user == null) {
            send(ex, 401, Store.obj("success", false, "httpStatus", 401, "message", "device Token invalid"));
            return;
          }
        }
        reply = api.handle(name, req);
      }
      if (reply == null) {
        status = 404;
        reply = Store.obj("success", false, "httpStatus", 404, "message", "unknown method " + name);
      }
      send(ex, status, reply);
    } catch (RuntimeException e) {
      send(ex, 500, Store.obj("success", false, "httpStatus", 500, "message", String.valueOf(e)));
    } finally {
      ex.close();
    }
  }

  /** "/x/api3/auditor/config" -> "config"; "/api3/knowledgeBase" -> "knowledgeBase"; "/api4/login" -> "login"; "/api/add" -> "add". */
  static String route(String path) {
    int i = path.indexOf("/api3/");
    if (i < 0) i = path.indexOf("/api4/");
    if (i < 0) return path.equals("/add") || path.endsWith("/api/add") ? "add" : null;
    String tail = path.substring(i + "/api3/".length());
    if (tail.startsWith("auditor/")) tail = tail.substring("auditor/".length());
    while (tail.endsWith("/")) tail = tail.substring(0, tail.length() - 1);
    return tail.isEmpty() || tail.contains("/") ? null : tail;
  }

  private static Api.Req request(HttpExchange ex) throws IOException {
    byte[] body = ex.getRequestBody().readAllBytes();
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    Api.Req r = new Api.Req();
    String q = ex.getRequestURI().getRawQuery();
    if (q != null) {
      for (String kv : q.split("&")) {
        int eq = kv.indexOf('=');
        String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
        r.query.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    if (Multipart.is(type)) {
      r.parts.putAll(Multipart.parse(type, body));
    } else if (body.length > 0) {
      try {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (e.isJsonObject()) r.body = e.getAsJsonObject();
      } catch (RuntimeException ignored) {
        // not JSON: treated as an empty body (and so as a missing token)
      }
    }
    return r;
  }

  private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
    byte[] out = Store.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private void file(HttpExchange ex, String rel) throws IOException {
    Path p = dir.resolve(URLDecoder.decode(rel, StandardCharsets.UTF_8)).normalize();
    if (!p.startsWith(dir) || !Files.isRegularFile(p)) {
      send(ex, 404, Store.obj("success", false, "httpStatus", 404, "message", "no such file"));
      return;
    }
    String n = p.getFileName().toString().toLowerCase();
    ex.getResponseHeaders().set("Content-Type", n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
    byte[] bytes = Files.readAllBytes(p);
    ex.sendResponseHeaders(200, bytes.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(bytes);
    }
  }
}
