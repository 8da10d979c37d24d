package uz.salesdoctor.stub.server;

import com.google.gson.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

/**
 * The server's whole state: the seed (company, users, dictionaries, clients, templates, business
 * facts) plus everything the app posts. One JSON tree, guarded by the server's single lock.
 * Seeded dates are day offsets from the day the instance starts, so reports always have data.
 */
final class Store {
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  /** Collections filled only by uploads. */
  static final String[] POSTED = {"visits", "auditResults", "pollResults", "notes", "comments", "photos", "gpsPoints"};

  final JsonObject db;
  final Path files;
  final Map<String, String> sessions = new HashMap<>(); // device token -> user id
  final Map<String, String> guids = new HashMap<>();    // app guid of a new client -> server id
  private final AtomicLong seq = new AtomicLong(1000);
  private final LocalDate seedDay;

  Store(Path files) {
    this.files = files;
    try (InputStream in = Store.class.getResourceAsStream("seed.json");
         Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      db = JsonParser.parseReader(r).getAsJsonObject();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    for (String k : POSTED) db.add(k, new JsonArray());
    seedDay = LocalDate.now(zone());
    for (String k : new String[]{"orders", "agentVisits", "balances", "knowledge"}) {
      for (JsonObject o : list(k)) {
        String time = o.has("time") ? s(o, "time") : "09:00";
        o.addProperty("date", at((int) d(o, "day"), time));
      }
    }
    for (JsonObject o : list("orders")) { // shipped orders (status 2+) were loaded the next morning
      o.addProperty("dateLoad", d(o, "status") >= 2 ? at((int) d(o, "day") + 1, "08:00") : (long) d(o, "date"));
    }
    for (JsonObject t : list("tasks")) {
      int day = (int) d(t, "day");
      t.addProperty("date", at(day, "09:00"));
      t.addProperty("deadline", at(day + (int) d(t, "deadlineDays"), "18:00"));
      for (String k : d(t, "status") > 0 ? new String[]{"photo", "imageResult"} : new String[]{"photo"}) {
        t.addProperty(k, "files/tasks/" + s(t, "id") + "_" + k + ".jpg");
        writeImage(s(t, k).substring("files/".length()));
      }
    }
    for (JsonObject a : list("audits")) {
      for (JsonObject p : objs(arr(a, "products"))) {
        p.addProperty("photo", "files/products/" + s(p, "id") + ".jpg");
        writeImage("products/" + s(p, "id") + ".jpg");
      }
    }
    for (JsonObject av : list("avatars")) {
      av.addProperty("file", "avatars/" + s(av, "id") + ".jpg");
      writeImage(s(av, "file"));
    }
  }

  // ---- time ---------------------------------------------------------------------------------

  /** The server's zone: system property stub.tz if set, else the JVM default. */
  static ZoneId zone() {
    String z = System.getProperty("stub.tz");
    return z == null || z.isBlank() ? ZoneId.systemDefault() : ZoneId.of(z.trim());
  }

  long at(int dayOffset, String hhmm) {
    return seedDay.plusDays(dayOffset).atTime(LocalTime.parse(hhmm)).atZone(zone()).toInstant().toEpochMilli();
  }

  static LocalDate day(long ms) {
    return Instant.ofEpochMilli(ms).atZone(zone()).toLocalDate();
  }

  static String dateTime(long ms) {
    return Instant.ofEpochMilli(ms).atZone(zone()).format(DATE_TIME);
  }

  /** First positive time among keys, in ms; values up to 9 999 999 999 are taken as seconds. */
  static long ms(JsonObject o, String... keys) {
    for (String k : keys) {
      long v = ms(s(o, k));
      if (v > 0) return v;
    }
    return 0;
  }

  static long ms(String text) {
    long v = (long) num(text);
    return v <= 0 ? 0 : v <= 9_999_999_999L ? v * 1000 : v;
  }

  /** A client is planned on a day when its visitDays (1 = Mon .. 7 = Sun) hold that weekday. */
  static boolean planned(JsonObject client, LocalDate d) {
    String wd = String.valueOf(d.getDayOfWeek().getValue());
    for (JsonElement e : arr(client, "visitDays")) if (e.isJsonPrimitive() && e.getAsString().trim().equals(wd)) return true;
    return false;
  }

  // ---- lookups and ids ----------------------------------------------------------------------

  List<JsonObject> list(String key) {
    return objs(arr(db, key));
  }

  JsonObject find(String key, String id) {
    for (JsonObject o : list(key)) if (s(o, "id").equals(id)) return o;
    return null;
  }

  String name(String key, String id) {
    JsonObject o = find(key, id);
    return o == null ? "" : s(o, "name");
  }

  String newId(String prefix) {
    String id;
    do id = prefix + seq.incrementAndGet(); while (find("clients", id) != null || find("avatars", id) != null);
    return id;
  }

  /** Saves bytes under the files dir; returns the path relative to it. */
  String saveFile(String rel, byte[] bytes) {
    try {
      Path p = files.resolve(rel);
      Files.createDirectories(p.getParent());
      Files.write(p, bytes);
      return rel;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** A small generated JPEG (a coloured tile) so product and avatar URLs resolve. */
  void writeImage(String rel) {
    BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(Color.HSBtoRGB((rel.hashCode() & 255) / 255f, 0.5f, 0.9f)));
    g.fillRect(0, 0, 96, 96);
    g.setColor(Color.WHITE);
    g.fillOval(24, 24, 48, 48);
    g.dispose();
    try {
      Path p = files.resolve(rel);
      Files.createDirectories(p.getParent());
      ImageIO.write(img, "jpg", p.toFile());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  // ---- JSON helpers -------------------------------------------------------------------------

  /** Lenient string read: numbers become text, missing/null becomes "". */
  static String s(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    if (e == null || e.isJsonNull()) return "";
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static double d(JsonObject o, String k) {
    return num(s(o, k));
  }

  static double num(String text) {
    try {
      return Double.parseDouble(text.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static JsonArray arr(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  static List<JsonObject> objs(JsonArray a) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
    return out;
  }

  /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}. */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
    return o;
  }

  static JsonElement tree(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement) return (JsonElement) v;
    if (v instanceof String) return new JsonPrimitive((String) v);
    if (v instanceof Number) return new JsonPrimitive((Number) v);
    if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
    if (v instanceof Collection) {
      JsonArray a = new JsonArray();
      for (Object x : (Collection<?>) v) a.add(tree(x));
      return a;
    }
    return GSON.toJsonTree(v);
  }

  /** Plain numeric text: 12, 12.5, -3.25. */
  static String text(double v) {
    if (v == Math.rint(v) && Math.abs(v) < 1e15) return String.valueOf((long) v);
    return java.math.BigDecimal.valueOf(Math.round(v * 100) / 100.0).stripTrailingZeros().toPlainString();
  }
}
