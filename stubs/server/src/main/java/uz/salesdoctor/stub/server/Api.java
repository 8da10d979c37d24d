/*
 * Dispatches each named request to a handler that reads or changes the shared in-memory Store and
 * returns a JSON reply built with ok, fail or obj. Downloads reshape stored rows into the column
 * tables and object lists the app parses, while uploads copy the sent items into store arrays
 * stamped with the sender's user id, position and receipt time. setClient records a new client's
 * guid in Store.guids, so later uploads that still carry the guid are redirected to the server id.
 * Any name not handled here goes to Reports, which returns null for names it does not know either.
 */
package uz.salesdoctor.stub.server;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.util.*;

import static uz.salesdoctor.stub.server.Store.*;

/** Server code, login, sync downloads and uploads. Reports live in {@link Reports}. */
final class Api {
  /** Methods that need no device token. */
  static final Set<String> OPEN = Set.of("add", "login");
  static final List<String> CLIENT_COLUMNS = List.of("id", "name", "firmName", "tel", "categoryId", "address", "orient",
      "region", "channel", "cityId", "contactPerson", "formSob", "comment", "lng", "lat", "barCode", "qrCode", "balance",
      "typeId", "needToAudit", "agents[]", "inventories[]", "avatarId", "avatars[]", "visitDays[]");
  static final List<String> INVENTORY_COLUMNS = List.of("id", "comment", "condition", "dateFrom", "dateTo", "model", "name",
      "serialNumber", "type", "typeId");
  static final List<String> TASK_KEYS = List.of("id", "clientId", "agentId", "date", "deadline", "name", "photo",
      "imageResult", "typeId", "comment", "commentResult", "status");
  /** App Client field -> stored client column (setClient in, v1 clients out). */
  private static final String[][] CLIENT_FIELDS = {{"name", "name"}, {"firm_name", "firmName"}, {"tel", "tel"},
      {"category", "categoryId"}, {"address", "address"}, {"orient", "orient"}, {"region", "region"}, {"channel", "channel"},
      {"city", "cityId"}, {"contact_person", "contactPerson"}, {"form_sob", "formSob"}, {"comment", "comment"},
      {"lat", "lat"}, {"lon", "lng"}, {"bar_code", "barCode"}, {"typeId", "typeId"}, {"tin", "tin"}, {"phone", "phone"}};

  /** What a handler sees of one request. */
  static final class Req {
    JsonObject body = new JsonObject();
    final Map<String, byte[]> parts = new HashMap<>();
    final Map<String, String> query = new HashMap<>();
    JsonObject user;

    String get(String k) {
      if (parts.containsKey(k)) return new String(parts.get(k), StandardCharsets.UTF_8).trim();
      return query.containsKey(k) ? query.get(k) : s(body, k);
    }
  }

  private final Store st;
  private final String base;
  private final Reports reports;

  Api(Store st, String base) {
    this.st = st;
    this.base = base;
    this.reports = new Reports(st, this);
  }

  JsonElement handle(String name, Req r) {
    JsonElement audits = st.db.get("audits"), polls = st.db.get("polls");
    switch (name) {
      case "add": return checkServer(r.get("code"));
      case "login": return login(r.body);
      case "profile": return ok("profiles", profiles(r.user, r.get("deviceToken")));
      case "config": return config();
      case "agentsV2": return ok("agents", table(List.of("id", "name"), st.list("agents")));
      case "clientsV2": return clientsV2();
      case "clients": return ok("clients", appClients());
      case "audit": return ok("audits", audits);
      case "task2": return ok("task", tasks());
      case "poll": return ok("polls", polls);
      case "photo": return ok("photos", st.db.get("photoCategories"));
      case "clientCategory": return ok("categories", items("categories"));
      case "clientType": return ok("types", items("clientTypes"));
      case "comment": return ok("comments", items("commentTypes"));
      case "taskType": return ok("taskType", items("taskTypes"));
      case "channel": return ok("channels", items("channels"));
      case "territory": return ok("territories", items("territories"));
      case "setClient": return setClient(r);
      case "checkIn": return append("visits", r);
      case "auditResult": return append("auditResults", r);
      case "pollResult": return append("pollResults", r);
      case "noteResult": return append("notes", r);
      case "commentResult": return append("comments", r);
      case "gpsTrack": return append("gpsPoints", r);
      case "setphoto": return setPhoto(r);
      case "settask": return setTasks(r);
      case "test": return taskFromForm(r);
      case "avatar": return avatar(r);
      case "setMainAvatar": return setMainAvatar(r);
      case "deleteAvatar": return deleteAvatar(r);
      default: return reports.handle(name, r);
    }
  }

  static JsonObject ok(Object... kv) {
    JsonObject o = obj("success", true, "httpStatus", 200);
    obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
    return o;
  }

  static JsonObject fail(String message) {
    return obj("success", false, "httpStatus", 200, "message", message);
  }

  /** {"columns": cols, "data": [[row[col]...]...]} with every cell as text. */
  static JsonObject table(List<String> cols, List<JsonObject> rows) {
    List<List<String>> data = new ArrayList<>();
    for (JsonObject o : rows) data.add(cols.stream().map(c -> s(o, c)).toList());
    return obj("columns", cols, "data", data);
  }

  // ---- bootstrap ----------------------------------------------------------------------------

  private JsonObject checkServer(String code) {
    JsonObject c = st.db.getAsJsonObject("company");
    if (!code.trim().equalsIgnoreCase(s(c, "code"))) return obj("status", "not_found", "url", null, "name", null, "code", code, "db", null);
    return obj("status", "success", "url", base, "name", s(c, "name"), "code", s(c, "code"), "db", s(c, "db"));
  }

  private JsonObject login(JsonObject body) {
    for (JsonObject u : st.list("users")) {
      if (!s(u, "login").equalsIgnoreCase(s(body, "login").trim()) || !s(u, "password").equals(s(body, "password"))) continue;
      String token = UUID.randomUUID().toString();
      st.sessions.put(token, s(u, "id"));
      return obj("status", true, "result", obj("id", s(u, "id"), "name", s(u, "name"), "phone", s(u, "phone"),
          "role", s(u, "role"), "token", token, "agent_id", s(u, "agentId"), "profiles", u.get("positions"),
          "server_time", String.valueOf(System.currentTimeMillis() / 1000),
          "support_phone_number", s(u, "supportPhone"), "support_tg_user", s(u, "supportTg")));
    }
    return obj("status", false, "result", new JsonObject());
  }

  private JsonArray profiles(JsonObject u, String token) {
    JsonArray out = new JsonArray();
    for (JsonObject p : objs(arr(u, "positions"))) {
      out.add(obj("name", s(u, "name"), "positionId", (int) d(p, "position_id"), "role", s(p, "role"),
          "roleName", s(u, "role").toLowerCase(), "userId", s(u, "id"), "isCurrentProfile", false, "deviceToken", token,
          "baseUrl", base, "baseUrlName", s(st.db.getAsJsonObject("company"), "name"), "server", base,
          "support", s(u, "supportPhone"), "tg_support", s(u, "supportTg")));
    }
    return out;
  }

  // ---- downloads ----------------------------------------------------------------------------

  private JsonObject config() {
    JsonObject cfg = st.db.getAsJsonObject("config").deepCopy();
    ZonedDateTime now = ZonedDateTime.now(zone());
    cfg.add("server", obj("time", now.toEpochSecond(), "date", now.format(DATE_TIME), "time_zone", now.getZone().getId(),
        "time_zone_offset", now.getOffset().getTotalSeconds() / 60));
    return ok("config", cfg);
  }

  private JsonArray items(String key) {
    JsonArray out = new JsonArray();
    for (JsonObject o : st.list(key)) out.add(obj("id", s(o, "id"), "name", s(o, "name"), "selected", false));
    return out;
  }

  /** The column tables the app's Parser reads; cells are text except the [] id lists. */
  private JsonObject clientsV2() {
    JsonArray clients = new JsonArray();
    for (JsonObject c : st.list("clients")) {
      JsonArray row = new JsonArray();
      for (String col : CLIENT_COLUMNS) {
        switch (col) {
          case "agents[]": case "visitDays[]": row.add(arr(c, col.replace("[]", ""))); break;
          case "inventories[]": row.add(ids("inventories", s(c, "id"))); break;
          case "avatars[]": row.add(ids("avatars", s(c, "id"))); break;
          case "lat": case "lng": row.add(d(c, col) == 0 ? "0" : s(c, col)); break;
          case "balance": row.add(reports.defaultBalance(s(c, "id"))); break;
          case "needToAudit": row.add("N".equals(s(c, col)) ? "N" : "Y"); break;
          case "avatarId": row.add(s(c, col).isEmpty() ? null : s(c, col)); break;
          default: row.add(s(c, col));
        }
      }
      clients.add(row);
    }
    List<JsonObject> avatars = new ArrayList<>();
    for (JsonObject a : st.list("avatars")) avatars.add(obj("id", s(a, "id"), "url", url(a)));
    return ok("data", obj("avatars", table(List.of("id", "url"), avatars),
        "inventories", table(INVENTORY_COLUMNS, st.list("inventories")),
        "clients", obj("columns", CLIENT_COLUMNS, "data", clients)));
  }

  /** Ids of the rows of a collection that belong to a client. */
  JsonArray ids(String key, String clientId) {
    JsonArray out = new JsonArray();
    for (JsonObject o : st.list(key)) if (s(o, "clientId").equals(clientId)) out.add(s(o, "id"));
    return out;
  }

  String url(JsonObject avatar) {
    return base + "files/" + s(avatar, "file");
  }

  /** Clients in the app's own Client shape (the v1 list the app no longer reads). */
  private JsonArray appClients() {
    JsonArray out = new JsonArray();
    for (JsonObject c : st.list("clients")) {
      String id = s(c, "id");
      JsonObject o = new JsonObject();
      for (String[] f : CLIENT_FIELDS) o.addProperty(f[0], s(c, f[1]));
      JsonArray agents = new JsonArray(), photos = new JsonArray();
      for (JsonElement a : arr(c, "agents")) agents.add(obj("clientId", id, "agentId", a.getAsString(), "name", st.name("agents", a.getAsString())));
      for (JsonObject a : st.list("avatars")) {
        if (s(a, "clientId").equals(id)) photos.add(obj("id", s(a, "id"), "url", url(a), "main", String.valueOf(main(a)), "clientId", id));
      }
      List<String> days = new ArrayList<>();
      arr(c, "visitDays").forEach(e -> days.add(e.getAsString()));
      out.add(merge(o, obj("id", id, "lat", d(c, "lat"), "lon", d(c, "lng"), "balance", reports.defaultBalance(id),
          "needToAudit", "N".equals(s(c, "needToAudit")) ? 0 : 1, "visitDays", String.join("/", days), "agents", agents,
          "photoAvatar", s(c, "avatarId"), "photoList", photos, "hasInventor", !ids("inventories", id).isEmpty())));
    }
    return out;
  }

  private static JsonObject merge(JsonObject into, JsonObject from) {
    from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
    return into;
  }

  private JsonArray tasks() {
    JsonArray out = new JsonArray();
    for (JsonObject t : st.list("tasks")) {
      if (d(t, "status") == 5) continue;
      JsonObject o = new JsonObject();
      for (String k : TASK_KEYS) o.add(k, t.has(k) && !t.get(k).isJsonNull() ? t.get(k) : new JsonPrimitive(""));
      out.add(merge(o, obj("clientName", st.name("clients", s(t, "clientId")), "hasChanges", 0)));
    }
    return out;
  }

  // ---- uploads ------------------------------------------------------------------------------

  /** Server id for a client id the app sends (a new client keeps its guid until setClient maps it). */
  private String clientId(String id) {
    return st.guids.getOrDefault(id, id);
  }

  private void stamp(JsonObject o, Req r) {
    if (o.has("clientId")) o.addProperty("clientId", clientId(s(o, "clientId")));
    o.addProperty("userId", s(r.user, "id"));
    o.addProperty("positionId", r.get("positionId"));
    o.addProperty("receivedAt", System.currentTimeMillis());
  }

  /** Stores the JSON wrapper's data items as they are, stamped with the sender. */
  private JsonObject append(String key, Req r) {
    List<JsonObject> items = objs(arr(r.body, "data"));
    for (JsonObject item : items) {
      JsonObject copy = item.deepCopy();
      stamp(copy, r);
      st.db.getAsJsonArray(key).add(copy);
    }
    return obj("code", 200, "httpStatus", 200, "message", "saved " + items.size(), "success", true);
  }

  /** Creates (new id for a guid) or updates clients; replies {localId: serverId}. */
  private JsonObject setClient(Req r) {
    JsonObject ids = new JsonObject();
    for (JsonObject in : objs(arr(r.body, "data"))) {
      String local = s(in, "id"), id = clientId(local);
      JsonObject c = st.find("clients", id);
      if (c == null) {
        c = new JsonObject();
        for (String col : CLIENT_COLUMNS) c.add(col.replace("[]", ""), col.endsWith("[]") ? new JsonArray() : new JsonPrimitive(""));
        c.addProperty("id", id = st.newId("c"));
        c.addProperty("createdBy", s(r.user, "id"));
        st.db.getAsJsonArray("clients").add(c);
        if (!local.isEmpty()) st.guids.put(local, id);
      }
      for (String[] f : CLIENT_FIELDS) if (in.has(f[0]) && !in.get(f[0]).isJsonNull()) c.addProperty(f[1], s(in, f[0]));
      if (in.has("needToAudit")) c.addProperty("needToAudit", d(in, "needToAudit") == 0 ? "N" : "Y");
      if (in.has("visitDays") && !in.get("visitDays").isJsonNull()) {
        JsonArray days = new JsonArray();
        for (String day : s(in, "visitDays").split("/")) if (!day.isBlank()) days.add(day.trim());
        c.add("visitDays", days);
      }
      if (in.has("agents") && in.get("agents").isJsonArray()) {
        JsonArray agents = new JsonArray();
        for (JsonObject a : objs(arr(in, "agents"))) if (!s(a, "agentId").isEmpty()) agents.add(s(a, "agentId"));
        c.add("agents", agents);
      }
      JsonPrimitive agent = new JsonPrimitive(s(in, "agentId"));
      if (st.find("agents", agent.getAsString()) != null && !arr(c, "agents").contains(agent)) arr(c, "agents").add(agent);
      JsonObject avatar = st.find("avatars", s(in, "photoAvatar"));
      if (avatar != null && s(avatar, "clientId").equals(id)) c.addProperty("avatarId", s(avatar, "id"));
      for (JsonElement img : arr(in, "imageListToUpload")) {
        byte[] bytes = decode(img.isJsonPrimitive() ? img.getAsString() : "");
        if (bytes != null) addAvatar(id, bytes);
      }
      ids.addProperty(local, id);
    }
    return ok("item", ids, "message", "saved " + ids.size());
  }

  /** Base64 (optionally a data: URL) to bytes; null for ""/invalid, which the app sends for unreadable files. */
  private static byte[] decode(String b64) {
    if (b64 == null || b64.isBlank()) return null;
    int i = b64.indexOf("base64,");
    try {
      byte[] b = Base64.getMimeDecoder().decode(i >= 0 ? b64.substring(i + 7) : b64);
      return b.length == 0 ? null : b;
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private JsonObject setPhoto(Req r) {
    byte[] photo = r.parts.get("photo");
    boolean empty = photo == null || photo.length == 0;
    String en = empty ? "The photo is empty" : "Photo saved";
    JsonObject reply = obj("code", empty ? 405 : 200, "httpStatus", empty ? 405 : 200, "message", en, "success", !empty,
        "messages", obj("uz", empty ? "Rasm bo'sh" : "Rasm saqlandi", "ru", empty ? "Фото пустое" : "Фото сохранено", "en", en));
    if (empty) return reply;
    String id = "ph" + (st.db.getAsJsonArray("photos").size() + 1);
    JsonObject rec = obj("id", id, "categoryId", r.get("categoryId"), "clientId", r.get("clientId"), "date", ms(r.get("date")),
        "lat", num(r.get("lat")), "lon", num(r.get("lon")), "checkInTime", ms(r.get("checkInTime")),
        "checkOutTime", ms(r.get("checkOutTime")), "file", st.saveFile("photos/" + id + ".jpg", photo));
    stamp(rec, r);
    st.db.getAsJsonArray("photos").add(rec);
    return reply;
  }

  private JsonObject task(long id) {
    for (JsonObject t : st.list("tasks")) if ((long) d(t, "id") == id) return t;
    return null;
  }

  /** Copies the task fields present in {@code in}; base64 images are saved, ""/null keeps the stored one. */
  private void fillTask(JsonObject t, JsonObject in) {
    for (String k : new String[]{"agentId", "name", "typeId", "comment", "commentResult"}) {
      if (in.has(k) && !in.get(k).isJsonNull()) t.addProperty(k, s(in, k));
    }
    if (in.has("clientId") && !in.get("clientId").isJsonNull()) t.addProperty("clientId", clientId(s(in, "clientId")));
    for (String k : new String[]{"date", "deadline"}) if (ms(in, k) > 0) t.addProperty(k, ms(in, k));
    if (in.has("status") && !in.get("status").isJsonNull()) t.addProperty("status", Math.max(0, (int) d(in, "status")));
    for (String k : new String[]{"photo", "imageResult"}) {
      byte[] bytes = s(in, k).startsWith("files/") ? null : decode(s(in, k));
      if (bytes != null) t.addProperty(k, "files/" + st.saveFile("tasks/" + s(t, "id") + "_" + k + ".jpg", bytes));
    }
  }

  private JsonObject newTask(Req r) {
    long id = 1;
    for (JsonObject t : st.list("tasks")) id = Math.max(id, (long) d(t, "id") + 1);
    JsonObject t = obj("id", id, "date", System.currentTimeMillis(), "status", 0, "createdBy", s(r.user, "id"));
    st.db.getAsJsonArray("tasks").add(t);
    return t;
  }

  /** All local tasks: hasChanges 1 = new, 2 = edited (status 5 = deleted), else unchanged. */
  private JsonObject setTasks(Req r) {
    int created = 0, changed = 0;
    for (JsonObject in : objs(arr(r.body, "data"))) {
      int flag = (int) d(in, "hasChanges");
      JsonObject t = flag == 1 ? newTask(r) : flag == 2 ? task((long) d(in, "id")) : null;
      if (t == null) continue;
      fillTask(t, in);
      if (flag == 1) created++; else changed++;
    }
    return ok("item", "created " + created + ", changed " + changed);
  }

  /** The multipart single-task form (api3/auditor/test). */
  private JsonObject taskFromForm(Req r) {
    JsonObject in = new JsonObject();
    for (String k : new String[]{"agentId", "clientId", "date", "deadline", "typeId", "name", "status"}) {
      if (r.parts.containsKey(k)) in.addProperty(k, r.get(k));
    }
    JsonObject t = newTask(r);
    fillTask(t, in);
    byte[] photo = r.parts.get("photo");
    if (photo != null && photo.length > 0) t.addProperty("photo", "files/" + st.saveFile("tasks/" + s(t, "id") + "_photo.jpg", photo));
    return ok("item", s(t, "id"));
  }

  // ---- client photos (avatars) --------------------------------------------------------------

  int main(JsonObject avatar) {
    return s(st.find("clients", s(avatar, "clientId")), "avatarId").equals(s(avatar, "id")) ? 1 : 0;
  }

  private JsonObject addAvatar(String clientId, byte[] jpeg) {
    String id = st.newId("av");
    JsonObject a = obj("id", id, "clientId", clientId, "file", st.saveFile("avatars/" + id + ".jpg", jpeg));
    st.db.getAsJsonArray("avatars").add(a);
    JsonObject c = st.find("clients", clientId);
    if (c != null && s(c, "avatarId").isEmpty()) c.addProperty("avatarId", id);
    return a;
  }

  private JsonObject avatar(Req r) {
    String clientId = clientId(r.get("clientId"));
    byte[] photo = r.parts.get("photo");
    if (st.find("clients", clientId) == null) return fail("unknown client " + clientId);
    if (photo == null || photo.length == 0) return fail("the photo is empty");
    JsonObject a = addAvatar(clientId, photo);
    return ok("data", obj("id", s(a, "id"), "clientId", clientId, "main", main(a), "url", url(a)));
  }

  private JsonObject setMainAvatar(Req r) {
    JsonObject a = st.find("avatars", r.get("photoId"));
    JsonObject c = a == null ? null : st.find("clients", s(a, "clientId"));
    if (c == null) return fail("photo not found");
    c.addProperty("avatarId", s(a, "id"));
    return ok("message", "The main photo is set");
  }

  private JsonObject deleteAvatar(Req r) {
    JsonObject a = st.find("avatars", r.get("photoId"));
    if (a == null) return fail("photo not found");
    st.db.getAsJsonArray("avatars").remove(a);
    st.files.resolve(s(a, "file")).toFile().delete();
    JsonObject c = st.find("clients", s(a, "clientId"));
    if (c != null && s(c, "avatarId").equals(s(a, "id"))) {
      JsonArray left = ids("avatars", s(c, "id"));
      c.addProperty("avatarId", left.isEmpty() ? "" : left.get(0).getAsString());
    }
    return ok("message", "The photo is deleted");
  }
}
