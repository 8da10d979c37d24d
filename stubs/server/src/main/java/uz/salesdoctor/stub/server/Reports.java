/*
 * Each handled request name maps to a method that recomputes its report from Store lists at call
 * time, so nothing is cached and results reflect any upload at once. The shared helpers chain
 * together: plannedClients and visits select a day's rows, firstPerClient keeps one visit per
 * client, and gps, using distance and radius, classifies that visit, feeding the daily, gpsVisit
 * and gpsVisitBy counts. The order reports share one filter, orders, and Api asks defaultBalance
 * for the balance column of its client lists.
 */
package uz.salesdoctor.stub.server;

import com.google.gson.*;
import java.time.LocalDate;
import java.util.*;

import static uz.salesdoctor.stub.server.Store.*;

/**
 * Read-only reports, computed on every call from stored data: the auditor's own check-ins and
 * uploads (dashboard), and the seeded agent visits, orders, balances and knowledge base.
 * A client is planned on a day when its visitDays hold that weekday (and, for an agent, the agent
 * is assigned to it). GPS is ok within max(order.gpsRadius, 250 m) of the client.
 */
final class Reports {
  private static final int GPS_OK = 0, GPS_FAR = 1, GPS_UNKNOWN = 2;

  private final Store st;
  private final Api api;

  Reports(Store st, Api api) {
    this.st = st;
    this.api = api;
  }

  JsonElement handle(String name, Api.Req r) {
    switch (name) {
      case "total": return total(r);
      case "getDaily": return daily(r.body.has("data") && r.body.get("data").isJsonObject() ? r.body.getAsJsonObject("data") : r.body);
      case "gpsVisit": return gpsVisit(dayOr(ms(r.body, "date")));
      case "gpsVisitBy": return gpsVisitBy(r.get("agentId"), !"0".equals(r.get("planed").trim()), dayOr(ms(r.body, "date")));
      case "clientBalance": return clientBalance();
      case "getSummary": return summary(r);
      case "detailSummary": return summaryDetail(r);
      case "knowledgeBase": return knowledge();
      default: return null;
    }
  }

  // ---- shared rules -------------------------------------------------------------------------

  private static LocalDate dayOr(long ms) {
    return ms > 0 ? day(ms) : LocalDate.now(zone());
  }

  private boolean on(JsonObject o, LocalDate d) {
    return day(ms(o, "date")).equals(d);
  }

  private Set<String> plannedClients(String agentId, LocalDate d) {
    Set<String> out = new LinkedHashSet<>();
    for (JsonObject c : st.list("clients")) {
      if (planned(c, d) && (agentId == null || arr(c, "agents").contains(new JsonPrimitive(agentId)))) out.add(s(c, "id"));
    }
    return out;
  }

  /** An agent's visits on a day in time order. */
  private List<JsonObject> visits(String agentId, LocalDate d) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject v : st.list("agentVisits")) if (s(v, "agentId").equals(agentId) && on(v, d)) out.add(v);
    out.sort(Comparator.comparingLong(v -> ms(v, "date")));
    return out;
  }

  /** The first visit per client. */
  private static Map<String, JsonObject> firstPerClient(List<JsonObject> visits) {
    Map<String, JsonObject> out = new LinkedHashMap<>();
    for (JsonObject v : visits) out.putIfAbsent(s(v, "clientId"), v);
    return out;
  }

  private boolean hasOrder(String agentId, String clientId, LocalDate d) {
    for (JsonObject o : st.list("orders")) {
      if (s(o, "agentId").equals(agentId) && s(o, "clientId").equals(clientId) && d(o, "status") != 5 && on(o, d)) return true;
    }
    return false;
  }

  /** Metres from the visit point to its client (haversine), or -1 when either side has no coordinates. */
  private double distance(JsonObject visit) {
    JsonObject c = st.find("clients", s(visit, "clientId"));
    double lat1 = d(c, "lat"), lon1 = d(c, "lng"), lat2 = d(visit, "lat"), lon2 = d(visit, "lon");
    if (lat1 <= 0 || lon1 <= 0 || lat2 <= 0 || lon2 <= 0) return -1;
    double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
        * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
    return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
  }

  private double radius() {
    return Math.max(250, d(st.db.getAsJsonObject("config").getAsJsonObject("order"), "gpsRadius"));
  }

  private int gps(JsonObject visit) {
    double m = distance(visit);
    return m < 0 ? GPS_UNKNOWN : m <= radius() ? GPS_OK : GPS_FAR;
  }

  /** {"percent": part/whole in %, ...kv, "style": colour by threshold}. */
  private static JsonObject rate(int part, int whole, Object... kv) {
    String pct = whole == 0 ? "0" : text(Math.round(1000.0 * part / whole) / 10.0);
    double p = Double.parseDouble(pct);
    JsonObject style = p >= 80 ? obj("background", "#DAFAE1", "color", "#1E8E3E")
        : p >= 50 ? obj("background", "#FAEFDA", "color", "#B06000") : obj("background", "#FADADA", "color", "#C5221F");
    JsonObject o = obj("percent", pct);
    obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
    o.add("style", style);
    return o;
  }

  // ---- auditor dashboard (total) ------------------------------------------------------------

  private JsonObject total(Api.Req r) {
    LocalDate d;
    try {
      d = LocalDate.parse(r.get("date").trim());
    } catch (RuntimeException e) {
      d = LocalDate.now(zone());
    }
    String user = s(r.user, "id");
    Set<String> plan = plannedClients(null, d), visited = new LinkedHashSet<>();
    for (JsonObject v : st.list("visits")) {
      if (s(v, "userId").equals(user) && day(ms(v, "checkInTime", "date")).equals(d)) visited.add(s(v, "clientId"));
    }
    JsonArray detail = new JsonArray();
    int planVisited = 0;
    for (String id : visited) {
      if (plan.contains(id)) planVisited++;
      detail.add(obj("id", id, "name", st.name("clients", id), "audit", count("auditResults", user, id, d),
          "poll", Math.min(1, count("pollResults", user, id, d)), "photo", Math.min(1, count("photos", user, id, d))));
    }
    return Api.ok("message", "", "total", obj("plan", plan.size(), "left", plan.size() - planVisited, "visited", planVisited,
        "noplan", visited.size() - planVisited), "detail", detail);
  }

  private int count(String key, String user, String clientId, LocalDate d) {
    int n = 0;
    for (JsonObject o : st.list(key)) {
      long t = ms(o, "checkInTime", "visitStartTime", "date", "receivedAt");
      if (s(o, "userId").equals(user) && s(o, "clientId").equals(clientId) && day(t).equals(d)) n++;
    }
    return n;
  }

  // ---- agents' day (getDaily) ---------------------------------------------------------------

  private JsonObject daily(JsonObject req) {
    LocalDate d = dayOr(ms(req, "date"));
    Map<String, double[]> sales = new LinkedHashMap<>(); // "agent\ncategory" -> sum, volume, count
    for (JsonObject o : st.list("orders")) {
      if (d(o, "status") == 5 || !on(o, d)) continue;
      for (JsonObject line : objs(arr(o, "lines"))) {
        double[] acc = sales.computeIfAbsent(s(o, "agentId") + "\n" + s(line, "categoryId"), k -> new double[3]);
        acc[0] += d(line, "summa");
        acc[1] += d(line, "volume");
        acc[2] += d(line, "count");
      }
    }
    JsonArray sale = new JsonArray(), visit = new JsonArray();
    sales.forEach((k, acc) -> {
      String[] ac = k.split("\n", 2);
      sale.add(obj("category_id", ac[1], "name", st.name("productCategories", ac[1]), "agentId", ac[0],
          "agentName", st.name("agents", ac[0]), "sum", acc[0], "volume", acc[1], "count", acc[2]));
    });
    // per plan/no-plan: visited clients, with order, with photo, with GPS ok
    int planVisit = 0;
    int[] plan = new int[4], noPlan = new int[4];
    for (JsonObject a : st.list("agents")) {
      String agent = s(a, "id");
      Set<String> planned = plannedClients(agent, d);
      List<JsonObject> all = visits(agent, d);
      Map<String, JsonObject> first = firstPerClient(all);
      int fact = 0;
      for (Map.Entry<String, JsonObject> e : first.entrySet()) {
        boolean p = planned.contains(e.getKey());
        int[] acc = p ? plan : noPlan;
        fact += p ? 1 : 0;
        acc[0]++;
        acc[1] += hasOrder(agent, e.getKey(), d) ? 1 : 0;
        acc[2] += d(e.getValue(), "photo") > 0 ? 1 : 0;
        acc[3] += gps(e.getValue()) == GPS_OK ? 1 : 0;
      }
      planVisit += planned.size();
      visit.add(obj("agentId", agent, "agentName", s(a, "name"), "planned", planned.size(), "not_planned", first.size() - fact,
          "visited", first.size(), "reject", (int) all.stream().filter(v -> d(v, "reject") > 0).count(), "fact", fact,
          "not_visited", planned.size() - fact, "photo", (int) all.stream().filter(v -> d(v, "photo") > 0).count()));
    }
    JsonObject visits = obj(
        "visit", rate(plan[0], planVisit, "plan_visit", planVisit, "plan_visited", plan[0], "no_plan_visit", noPlan[0]),
        "order", rate(plan[1], plan[0], "plan_order", plan[1], "plan_visited", plan[0], "no_plan_order", noPlan[1]),
        "photo", rate(plan[2], plan[0], "plan_visited", plan[0], "plan_photo", plan[2], "no_plan_photo", noPlan[2]),
        "gps", rate(plan[3], plan[0], "plan_visited", plan[0], "gps_plan_visit", String.valueOf(plan[3]),
            "gps_no_plan_visit", String.valueOf(noPlan[3])));
    return Api.ok("message", "", "sale", sale, "visit", visit, "visits", visits);
  }

  // ---- GPS of agent visits ------------------------------------------------------------------

  private JsonObject gpsVisit(LocalDate d) {
    JsonArray planRows = new JsonArray(), noPlanRows = new JsonArray();
    int[] t = new int[9]; // plan, plan_visited, ok, far, unknown, no_plan_visited, ok, far, unknown
    for (JsonObject a : st.list("agents")) {
      String agent = s(a, "id");
      Set<String> planned = plannedClients(agent, d);
      int[] n = new int[9];
      n[0] = planned.size();
      for (Map.Entry<String, JsonObject> e : firstPerClient(visits(agent, d)).entrySet()) {
        int at = planned.contains(e.getKey()) ? 1 : 5;
        n[at]++;
        n[at + 1 + gps(e.getValue())]++;
      }
      for (int i = 0; i < 9; i++) t[i] += n[i];
      planRows.add(obj("agentId", agent, "name", s(a, "name"), "plan", str(n[0]), "plan_visited", str(n[1]),
          "plan_gps_visited", str(n[2]), "plan_gps_no_visited", str(n[3]), "plan_gps_no_unknown", str(n[4])));
      noPlanRows.add(obj("agentId", agent, "name", s(a, "name"), "no_plan_visited", str(n[5]),
          "no_plan_gps_visited", str(n[6]), "no_plan_gps_no_visited", str(n[7]), "no_plan_gps_unknown", str(n[8])));
    }
    return Api.ok("plan", planRows, "no_plan", noPlanRows, "total", obj("plan", t[0], "plan_visited", t[1],
        "plan_gps_visited", t[2], "plan_no_visited", t[3], "plan_unknown", t[4], "no_plan_visited", t[5],
        "no_plan_gps_visited", t[6], "no_plan_no_visited", t[7], "no_plan_unknown", t[8]));
  }

  private static String str(int v) {
    return String.valueOf(v);
  }

  /** Rows [clientId, name, time, status, note]: 1 client has no location, 2 visit has no point, 0 no order, 10 in radius, 5 farther; note = metres. */
  private JsonObject gpsVisitBy(String agent, boolean wantPlanned, LocalDate d) {
    Set<String> planned = plannedClients(agent, d);
    List<List<String>> rows = new ArrayList<>();
    for (JsonObject v : firstPerClient(visits(agent, d)).values()) {
      String clientId = s(v, "clientId");
      if (planned.contains(clientId) != wantPlanned) continue;
      JsonObject c = st.find("clients", clientId);
      double m = distance(v);
      int status = d(c, "lat") <= 0 || d(c, "lng") <= 0 ? 1 : d(v, "lat") <= 0 || d(v, "lon") <= 0 ? 2
          : !hasOrder(agent, clientId, d) ? 0 : m <= radius() ? 10 : 5;
      rows.add(List.of(clientId, s(c, "name"), dateTime(ms(v, "date")), str(status), m < 0 ? "" : Math.round(m) + " m"));
    }
    return obj("column", List.of("clientId", "clientName", "date", "status", "note"), "data", rows,
        "visitDetails", new JsonArray(), "success", "true", "httpStatus", 200);
  }

  // ---- balances -----------------------------------------------------------------------------

  /** Per currency id: [sum, time of the last entry]; a client without entries has 0 in the default currency. */
  private Map<String, double[]> balances(String clientId) {
    Map<String, double[]> out = new LinkedHashMap<>();
    for (JsonObject b : st.list("balances")) {
      if (!s(b, "clientId").equals(clientId)) continue;
      double[] acc = out.computeIfAbsent(s(b, "currencyId"), k -> new double[2]);
      acc[0] += d(b, "amount");
      acc[1] = Math.max(acc[1], ms(b, "date"));
    }
    if (out.isEmpty()) out.put(s(st.list("currencies").get(0), "id"), new double[2]);
    return out;
  }

  /** The balance in the default (first) currency, as text, for the client lists. */
  String defaultBalance(String clientId) {
    double[] acc = balances(clientId).get(s(st.list("currencies").get(0), "id"));
    return text(acc == null ? 0 : acc[0]);
  }

  /** The user's clients and, as the company's report, clients of agents the user does not sync. */
  private JsonObject clientBalance() {
    List<List<String>> rows = new ArrayList<>();
    List<JsonObject> clients = new ArrayList<>(st.list("clients"));
    clients.addAll(st.list("otherAgentsClients"));
    for (JsonObject c : clients) {
      List<List<String>> currencies = new ArrayList<>();
      balances(s(c, "id")).forEach((cur, acc) -> currencies.add(List.of(cur, st.name("currencies", cur), text(acc[0]),
          acc[1] > 0 ? dateTime((long) acc[1]).substring(0, 10) : "")));
      JsonObject avatar = st.find("avatars", s(c, "avatarId"));
      rows.add(List.of(s(c, "id"), s(c, "name"), GSON.toJson(currencies), s(c, "address"),
          avatar == null ? "" : api.url(avatar), s(c, "categoryId"), s(c, "cityId")));
    }
    return Api.ok("client", List.of("clientId", "name", "currencies", "address", "avatar", "categoryId", "territoryId"),
        "currency", List.of("currencyId", "currencyName", "balance", "date"), "data", rows);
  }

  // ---- orders -------------------------------------------------------------------------------

  /** Orders whose date (or dateLoad when bydate says so) is within from..to (whole days) and whose status is asked for (default 1,2,3). */
  private List<JsonObject> orders(Api.Req r, String agentId) {
    Set<Integer> statuses = new HashSet<>();
    for (JsonElement e : arr(r.body, "status")) statuses.add((int) num(e.getAsString()));
    if (statuses.isEmpty()) statuses.addAll(List.of(1, 2, 3));
    String by = "dateLoad".equalsIgnoreCase(r.get("bydate")) ? "dateLoad" : "date";
    long from = ms(r.body, "from"), to = ms(r.body, "to");
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject o : st.list("orders")) {
      LocalDate day = day(ms(o, by));
      if (!statuses.contains((int) d(o, "status")) || (agentId != null && !s(o, "agentId").equals(agentId))) continue;
      if ((from > 0 && day.isBefore(day(from))) || (to > 0 && day.isAfter(day(to)))) continue;
      out.add(o);
    }
    out.sort(Comparator.comparingLong(o -> ms(o, by)));
    return out;
  }

  private static double sum(JsonObject order, String key) {
    return objs(arr(order, "lines")).stream().mapToDouble(line -> d(line, key)).sum();
  }

  private JsonArray statusNames(String lang) {
    String l = List.of("ru", "uz", "en").contains(lang) ? lang : "en";
    JsonArray out = new JsonArray();
    for (JsonObject o : st.list("orderStatuses")) out.add(obj("id", (int) d(o, "id"), "name", s(o, l)));
    return out;
  }

  private JsonObject summary(Api.Req r) {
    List<List<String>> rows = new ArrayList<>();
    double[] total = new double[3];
    Set<String> allClients = new HashSet<>();
    List<JsonObject> orders = orders(r, null);
    for (JsonObject a : st.list("agents")) {
      double[] acc = new double[3];
      Set<String> clients = new HashSet<>();
      for (JsonObject o : orders) {
        if (!s(o, "agentId").equals(s(a, "id"))) continue;
        String[] keys = {"summa", "volume", "count"};
        for (int i = 0; i < 3; i++) acc[i] += sum(o, keys[i]);
        clients.add(s(o, "clientId"));
      }
      if (clients.isEmpty()) continue;
      for (int i = 0; i < 3; i++) total[i] += acc[i];
      allClients.addAll(clients);
      rows.add(List.of(s(a, "id"), s(a, "name"), text(acc[0]), text(acc[1]), text(acc[2]), str(clients.size())));
    }
    return Api.ok("summary", obj("summa", text(total[0]), "volume", text(total[1]), "count", text(total[2]), "akb", str(allClients.size())),
        "status", statusNames(r.get("lang")),
        "agents", obj("columns", List.of("agentId", "name", "summa", "volume", "count", "akb"), "data", rows));
  }

  private JsonObject summaryDetail(Api.Req r) {
    List<List<String>> rows = new ArrayList<>();
    for (JsonObject o : orders(r, r.get("agentId"))) {
      rows.add(List.of(dateTime(ms(o, "date")), dateTime(ms(o, "dateLoad")), st.name("clients", s(o, "clientId")),
          text(sum(o, "count")), text(sum(o, "summa")), s(o, "priceType"), str((int) d(o, "status"))));
    }
    return Api.ok("columns", List.of("date", "dateLoad", "clientName", "count", "summa", "priceType", "status"),
        "status", statusNames(r.get("lang")), "data", rows);
  }

  // ---- knowledge base -----------------------------------------------------------------------

  private JsonObject knowledge() {
    JsonArray data = new JsonArray();
    int total = 0;
    for (JsonObject k : st.list("knowledge")) {
      String date = dateTime(ms(k, "date"));
      JsonArray posts = new JsonArray();
      for (JsonObject p : objs(arr(k, "posts"))) {
        posts.add(obj("id", s(p, "id"), "title", s(p, "title"), "content", s(p, "content"), "cat_id", s(k, "id"), "date", date));
        total++;
      }
      data.add(obj("id", s(k, "id"), "name", s(k, "name"), "date", date, "posts", posts));
    }
    return obj("total", total, "data", data);
  }
}
