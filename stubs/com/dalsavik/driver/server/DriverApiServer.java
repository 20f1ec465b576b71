// Stand-in for the driver API server (driver API, coroutine API, ticket PDF, help-desk feedback): an in-process
// HTTP server on a free loopback port, state in memory, seeded from /server-seed.json on the class path.
package com.dalsavik.driver.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class DriverApiServer {
    private static final long MIN = 60_000L, HOUR = 3_600_000L, DAY = 86_400_000L;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> WRAPPED = Set.of("GET mobile/areas/beacon", "POST mobile/tickets/validate",
            "GET mobile/vehicles/default", "GET mobile/tickets/history", "GET mobile/sanctions", "GET mobile/sanctions/history");
    private static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\"><rect width=\"24\" height=\"24\" rx=\"4\" fill=\"#1E88E5\"/></svg>";
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";
    private static final Object LOCK = new Object();

    private static HttpServer http;
    private static String base;
    private static JsonObject seed;
    private static long clockShift;
    private static int serial;
    private static final Map<String, Driver> drivers = new HashMap<>();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final List<Ticket> tickets = new ArrayList<>();
    private static final List<JsonObject> fines = new ArrayList<>();
    private static final Map<String, byte[]> photos = new HashMap<>();
    private static final List<String> messages = new ArrayList<>();

    private static final class Driver {
        final String phone;
        String push, plan = "free", defaultId;
        final List<JsonObject> vehicles = new ArrayList<>();

        Driver(String phone) {
            this.phone = phone;
        }
    }

    private record Session(String phone, long issued) {
    }

    private record Raw(String type, byte[] bytes) {
    }

    private static final class Ticket {
        String id, phone, vehicleId;
        JsonObject vehicle, area;
        long start, maxTime, untilEnd, cancelBy;
        Long end;
        boolean awaiting;
    }

    private static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject body;

        ApiError(int status, String code, String info, String description) {
            super(code);
            this.status = status;
            this.body = o("code", code, "additionalInfo", info, "description", description);
        }
    }

    private DriverApiServer() {
    }

    /** Starts the server on a free loopback port and returns its base URL; called again, it keeps the port and reseeds. */
    public static String start() throws IOException {
        synchronized (LOCK) {
            try (InputStream in = DriverApiServer.class.getResourceAsStream("/server-seed.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            drivers.clear();
            sessions.clear();
            tickets.clear();
            fines.clear();
            photos.clear();
            messages.clear();
            clockShift = 0;
            serial = 0;
            for (JsonElement e : seed.getAsJsonArray("fines")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("date", now() - f.get("hoursAgo").getAsLong() * HOUR);
                fines.add(f);
            }
        }
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", DriverApiServer::handle);
            http.start();
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        return base;
    }

    /** For tests only: puts the driver of this phone on a plan of the seed ("premium", "business"). */
    public static void seedPlan(String phone, String plan) {
        synchronized (LOCK) {
            if (!seed.getAsJsonObject("plans").has(plan)) throw new IllegalArgumentException(plan);
            drivers.computeIfAbsent(phone, Driver::new).plan = plan;
        }
    }

    /** For tests only: adds copies of a seeded fine (new id and code), each an hour older than the last. */
    public static void copyFine(String id, int copies) {
        synchronized (LOCK) {
            JsonObject f = fine(id);
            for (int i = 1; i <= copies; i++) {
                JsonObject c = f.deepCopy();
                c.addProperty("id", id + "-" + i);
                c.addProperty("code", str(f, "code") + "-" + i);
                c.addProperty("date", f.get("date").getAsLong() - i * HOUR);
                fines.add(c);
            }
        }
    }

    /** For tests only: moves the server's clock by this many milliseconds. */
    public static void shiftClock(long millis) {
        synchronized (LOCK) {
            clockShift += millis;
        }
    }

    /** For tests only: sets the lowest app version (PK-Version) the server still serves. */
    public static void minimumVersion(String version) {
        synchronized (LOCK) {
            seed.getAsJsonObject("version").addProperty("minimum", version);
        }
    }

    /** For tests only: sets the newest app version the server offers. */
    public static void currentVersion(String version) {
        synchronized (LOCK) {
            seed.getAsJsonObject("version").addProperty("current", version);
        }
    }

    public static String pushToken(String phone) {
        synchronized (LOCK) {
            Driver d = drivers.get(phone);
            return d == null ? null : d.push;
        }
    }

    /** The support messages and feedback received, as their JSON bodies. */
    public static List<String> messages() {
        synchronized (LOCK) {
            return new ArrayList<>(messages);
        }
    }

    private static long now() {
        return System.currentTimeMillis() + clockShift;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String p = path.startsWith("/api/") ? path.substring(5) : path.substring(1), route = method + " " + p;
        boolean wrapped = WRAPPED.contains(route) || !(p.startsWith("mobile/") || p.startsWith("v2/")
                || p.startsWith("files/") || p.equals("ticket/print"));
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        synchronized (LOCK) {
            try {
                JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                Object r = p.startsWith("files/") ? file(p) : route(route, p, q, body, text, ex);
                if (r instanceof Raw raw) {
                    type = raw.type();
                    bytes = raw.bytes();
                } else if (!wrapped) {
                    bytes = json(r);
                } else if (r instanceof JsonObject page && page.has("indexPage")) {
                    page.add("error", JsonNull.INSTANCE);
                    bytes = json(page);
                } else {
                    bytes = json(envelope(GSON.toJsonTree(r), JsonNull.INSTANCE));
                }
            } catch (ApiError e) {
                if (e.status == 0 && wrapped) {
                    bytes = json(envelope(JsonNull.INSTANCE, e.body));
                } else {
                    status = e.status == 0 ? 400 : e.status;
                    bytes = json(e.body);
                }
            } catch (RuntimeException e) {
                status = 400;
                bytes = json(o("code", "BadRequest", "description", e.toString()));
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object route(String r, String p, Map<String, String> q, JsonElement body, String text, HttpExchange ex) {
        JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : null;
        if (r.equals("POST auth/login")) return login(str(b, "token"));
        if (r.equals("POST v2/feedback")) {
            messages.add(text);
            return o("ticket", o("id", ++serial));
        }
        Driver d = auth(ex);
        switch (r) {
            case "POST auth/push":
                d.push = str(b, "token");
                return true;
            case "GET beacons":
                return seed.get("beacons");
            case "DELETE driver":
                drivers.remove(d.phone);
                sessions.values().removeIf(s -> s.phone().equals(d.phone));
                tickets.removeIf(t -> t.phone.equals(d.phone));
                d.vehicles.forEach(v -> photos.remove(str(v, "vehicleId")));
                return true;
            case "GET version":
                return version(q.get("version"));
            case "GET vehicles":
                return d.vehicles.stream().map(v -> vjson(d, v)).toList();
            case "GET vehicles/detail":
                return vjson(d, vehicle(d, q.get("vehicleId")));
            case "POST vehicles":
            case "PUT vehicles":
                return saveVehicle(d, b, r.startsWith("POST"));
            case "POST vehicles/select":
                d.defaultId = str(vehicle(d, str(b, "VehicleId")), "vehicleId");
                return true;
            case "PUT vehicles/order": {
                Map<String, Integer> order = new HashMap<>();
                for (JsonElement e : b.getAsJsonArray("vehicles")) order.put(str(e.getAsJsonObject(), "vehicleId"), e.getAsJsonObject().get("orderId").getAsInt());
                d.vehicles.sort(Comparator.comparingInt(v -> order.getOrDefault(str(v, "vehicleId"), Integer.MAX_VALUE)));
                return true;
            }
            case "GET vehicles/default":
            case "GET mobile/vehicles/default":
                if (d.vehicles.isEmpty()) throw err("DriverWithoutVehicles", "DriverWithoutVehicles");
                return vjson(d, vehicle(d, d.defaultId));
            case "GET areas": {
                double lat = Double.parseDouble(q.get("latitude")), lon = Double.parseDouble(q.get("longitude"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("areas")) {
                    JsonObject a = area(e.getAsJsonObject(), defaultOf(d), lat, lon, false);
                    if (!"true".equals(q.get("available")) || a.get("freeCarPark").getAsInt() > 0) out.add(a);
                }
                out.sort(Comparator.comparingDouble(a -> a.get("distance").getAsDouble()));
                return out;
            }
            case "GET areas/code":
                for (JsonElement e : seed.getAsJsonArray("areas")) {
                    if (str(e.getAsJsonObject(), "areaCode").equalsIgnoreCase(q.getOrDefault("code", "").trim())) {
                        return area(e.getAsJsonObject(), defaultOf(d), null, null, false);
                    }
                }
                throw err("AreaNotFound", "AreaNotFound");
            case "GET areas/beacon":
            case "GET mobile/areas/beacon": {
                JsonObject a = beaconArea(q.get("uuid"), Integer.parseInt(q.get("major")), Integer.parseInt(q.get("minor")));
                if (a == null) throw err("AreaNotFound", "AreaNotFound");
                return area(a, defaultOf(d), null, null, true);
            }
            case "POST areas/beacons":
                return beaconAreas(d, body.getAsJsonArray());
            case "POST tickets":
                return tjson(createTicket(d, b));
            case "POST tickets/close":
            case "POST mobile/tickets/close": {
                Ticket t = ticket(d, str(b, "TicketId"));
                if (t.end != null) throw err("TicketNotFound", "TicketNotFound");
                t.end = now();
                return true;
            }
            case "GET tickets/detail":
                return tjson(ticket(d, q.get("ticketId")));
            case "GET tickets/history":
                return page(history(d, q.get("vehicleId")), q).stream().map(DriverApiServer::tjson).toList();
            case "GET mobile/tickets/history":
                return o("data", page(history(d, q.get("vehicleId")), q).stream().map(DriverApiServer::tjson).toList(),
                        "indexPage", Integer.parseInt(q.get("page")), "pageSize", Integer.parseInt(q.get("limit")));
            case "POST mobile/tickets/validate":
                return tjson(validate(d, b));
            case "GET ticket/print": {
                Ticket t = ticket(d, q.get("ticketId"));
                JsonObject a = t.area;
                return new Raw("application/pdf", pdf("Parking ticket " + t.id,
                        "Area " + str(a, "areaCode") + " - " + str(a, "areaName") + ", " + str(a, "cityName"),
                        "Vehicle " + str(t.vehicle, "licensePlate"),
                        "Start " + date(t.start, "yyyy-MM-dd HH:mm 'UTC'"),
                        "End " + (t.end == null ? "running" : date(t.end, "yyyy-MM-dd HH:mm 'UTC'")),
                        "Time parked " + ((t.end == null ? now() : t.end) - t.start) / MIN + " min of " + t.maxTime / MIN + " min"));
            }
            case "GET sanctions/history":
                return page(plateFines(d, q.get("vehicleId")), q).stream().map(f -> fjson(d, f, false)).toList();
            case "GET mobile/sanctions/history":
                return o("data", page(plateFines(d, q.get("vehicleId")), q).stream().map(f -> fjson(d, f, true)).toList(),
                        "indexPage", Integer.parseInt(q.get("page")), "pageSize", Integer.parseInt(q.get("limit")));
            case "GET mobile/sanctions": {
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject v : d.vehicles) all.addAll(plateFines(d, str(v, "vehicleId")));
                return o("data", all.stream().map(f -> fjson(d, f, true)).toList(), "indexPage", 0, "pageSize", all.size());
            }
            case "GET sanctions/detail":
            case "GET mobile/sanctions/detail":
                return fjson(d, fine(q.get("id")), false);
            case "GET mobile/sanctions/report":
            case "GET mobile/sanctions/report/detail": {
                JsonObject f = fine(q.get("id"));
                if (!f.has("paidAt")) throw err("SanctionNotPaid", "This fine has not been paid");
                return fjson(d, f, r.endsWith("report"));
            }
            case "GET mobile/sanctions/document": {
                JsonObject f = fine(q.get("id")), j = fjson(d, f, false);
                return o("fileName", "FINE-" + str(f, "code") + ".pdf", "content", Base64.getEncoder().encodeToString(pdf(
                        "Fine " + str(f, "code"), "Vehicle " + str(f, "licensePlate"), "Date " + str(j, "sanctionDate"),
                        str(f, "sanctionTypeName") + ": " + str(f, "sanctionTypeDescription"),
                        "Amount " + str(f, "costSanction") + " " + str(f, "currency"),
                        "Paid " + (f.has("paidAt") ? str(j, "paymentDate") : "no"))));
            }
            case "POST sanctions/search": {
                String code = str(b, "sanctionCode"), plate = plate(str(b, "licensePlate"));
                for (JsonObject f : fines) {
                    if (str(f, "code").equalsIgnoreCase(code == null ? "" : code.trim()) && plate(str(f, "licensePlate")).equals(plate)) {
                        return o("id", str(f, "id"), "token", UUID.randomUUID().toString());
                    }
                }
                throw err("SanctionNotFound", "No fine matches this code and plate");
            }
            case "POST sanctions/payment":
            case "POST mobile/sanctions/payment":
                return payment(d, fine(str(b, "idSanction")), null);
            case "POST sanctions/payment/validate":
            case "POST mobile/sanctions/payment/validate":
                return payment(d, fine(str(b, "idSanction")), b);
            case "POST subscription":
                throw err("SubscriptionNotAvailable", "Subscriptions cannot be bought here: every driver is on the free plan");
            case "POST support":
                messages.add(text);
                return null;
            default:
                if (r.startsWith("DELETE vehicles/")) {
                    String id = str(vehicle(d, p.substring(9)), "vehicleId");
                    if (open(id) != null) throw err("VehicleHasTicketOpenedDeleteVehicle", "VehicleHasTicketOpenedDeleteVehicle");
                    d.vehicles.removeIf(v -> str(v, "vehicleId").equals(id));
                    photos.remove(id);
                    if (id.equals(d.defaultId)) d.defaultId = d.vehicles.isEmpty() ? null : str(d.vehicles.get(0), "vehicleId");
                    return true;
                }
                throw new ApiError(404, "NotFound", null, "No endpoint " + r);
        }
    }

    private static String login(String idToken) {
        if (idToken == null || !idToken.matches("phone:\\+?\\d{6,15}")) throw err("PhonenumberNotAuthorized", "PhonenumberNotAuthorized");
        String phone = idToken.substring(6), token = UUID.randomUUID().toString();
        drivers.computeIfAbsent(phone, Driver::new);
        sessions.put(token, new Session(phone, now()));
        return token;
    }

    private static Driver auth(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        Session s = token == null ? null : sessions.get(token);
        Driver d = s == null ? null : drivers.get(s.phone());
        if (d == null) throw new ApiError(401, "UserUnathorized", null, "UserUnathorized");
        JsonObject v = seed.getAsJsonObject("version");
        String version = ex.getRequestHeaders().getFirst("PK-Version");
        if (version != null && compare(version, str(v, "minimum")) < 0) {
            ex.getResponseHeaders().set("X-Upgrade-Version", str(v, "current"));
            throw new ApiError(426, "NewVersionMandatory", null, str(v, "current"));
        }
        if (now() - s.issued() > seed.get("sessionHours").getAsLong() * HOUR) {
            String renewed = UUID.randomUUID().toString();
            sessions.put(renewed, new Session(d.phone, now()));
            ex.getResponseHeaders().set("X-Upgrade-Token", renewed);
            throw new ApiError(426, "SessionRenewed", null, "SessionRenewed");
        }
        return d;
    }

    private static JsonObject version(String version) {
        JsonObject v = seed.getAsJsonObject("version");
        int status;
        try {
            status = compare(version, str(v, "current")) >= 0 ? 0 : compare(version, str(v, "minimum")) >= 0 ? 1 : 2;
        } catch (RuntimeException e) {
            throw err("VersionNotFound", "VersionNotFound");
        }
        return o("status", status, "nextVersion", status == 0 ? null : str(v, "current"));
    }

    private static int compare(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static JsonObject vehicle(Driver d, String id) {
        for (JsonObject v : d.vehicles) if (str(v, "vehicleId").equals(id)) return v;
        throw err("VehicleNotFound", "This driver has no such vehicle");
    }

    private static JsonObject defaultOf(Driver d) {
        return d.vehicles.isEmpty() ? null : vehicle(d, d.defaultId);
    }

    private static JsonObject saveVehicle(Driver d, JsonObject b, boolean create) {
        JsonObject v;
        if (create) {
            if (d.vehicles.size() >= plan(d).get("maxVehicles").getAsInt()) throw err("VehicleLimitReached", "The plan allows no more vehicles");
            v = o("vehicleId", "V" + ++serial);
            d.vehicles.add(v);
        } else {
            v = vehicle(d, str(b, "vehicleId"));
        }
        for (String k : new String[]{"brandModel", "country", "vehicleType", "emission", "usage", "sectorType"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) v.add(k, b.get(k));
        }
        if (str(b, "licensePlate") != null) v.addProperty("licensePlate", str(b, "licensePlate").trim().toUpperCase());
        v.addProperty("pmr", b.has("PMR") && b.get("PMR").getAsBoolean());
        String id = str(v, "vehicleId"), photo = str(b, "photo");
        if (photo != null && !photo.isEmpty()) photos.put(id, Base64.getMimeDecoder().decode(photo));
        if (create || b.has("default") && b.get("default").getAsBoolean()) d.defaultId = id;
        return vjson(d, v);
    }

    private static JsonObject vjson(Driver d, JsonObject v) {
        JsonObject j = v.deepCopy();
        String id = str(v, "vehicleId");
        j.addProperty("default", id.equals(d.defaultId));
        j.addProperty("pendingEmissionApproval", false);
        if (photos.containsKey(id)) {
            j.addProperty("photo", base + "files/vehicles/" + id + "?v=" + Arrays.hashCode(photos.get(id)));
            j.add("photoThumb", j.get("photo"));
        }
        Ticket t = open(id);
        if (t != null) j.add("ticket", tjson(t));
        j.add("suscription", plan(d));
        return j;
    }

    private static JsonObject plan(Driver d) {
        return seed.getAsJsonObject("plans").getAsJsonObject(d.plan).deepCopy();
    }

    /** {end of the running regulation period (MAX all day), 0} or {0, start of the next one}; times of day in UTC. */
    private static long[] regulation(JsonObject a, long t) {
        long day = t - Math.floorMod(t, DAY), tod = t - day, next = Long.MAX_VALUE;
        if (holiday(a, day)) {
            long[] after = regulation(a, day + DAY);
            return new long[]{0, after[0] > 0 ? day + DAY : after[1]};
        }
        for (JsonElement e : a.getAsJsonArray("timeTable")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("allDay") && r.get("allDay").getAsBoolean()) return new long[]{Long.MAX_VALUE, 0};
            long s = r.get("startParking").getAsLong(), f = r.get("finishParking").getAsLong();
            if (s <= tod && tod < f) return new long[]{day + f, 0};
            next = Math.min(next, s > tod ? day + s : day + DAY + s);
        }
        return new long[]{0, next};
    }

    /** Whether this day (UTC) is a seeded holiday of the area or of its city (past dates: only a moved clock meets them). */
    private static boolean holiday(JsonObject a, long day) {
        JsonElement date = GSON.toJsonTree(date(day, "yyyy-MM-dd"));
        JsonObject city = seed.getAsJsonObject("cityHolidays");
        return a.has("holidays") && a.getAsJsonArray("holidays").contains(date)
                || city.has(str(a, "cityName")) && city.getAsJsonArray(str(a, "cityName")).contains(date);
    }

    private static int free(JsonObject a) {
        long taken = tickets.stream().filter(t -> t.area == a && t.end == null).count();
        return (int) Math.max(0, a.get("slots").getAsInt() - a.get("occupied").getAsInt() - taken);
    }

    private static JsonObject area(JsonObject a, JsonObject v, Double lat, Double lon, boolean byBeacon) {
        long now = now(), base = a.get("duration").getAsLong();
        int type = v != null && v.has("vehicleType") ? v.get("vehicleType").getAsInt() : 0;
        boolean forbidden = v != null && a.has("forbiddenTypes") && a.getAsJsonArray("forbiddenTypes").contains(GSON.toJsonTree(type));
        JsonObject byType = a.getAsJsonObject("durationByType");
        long typeMax = byType.has("" + type) ? byType.get("" + type).getAsLong() : base, duration = forbidden ? 0 : typeMax;
        long[] reg = regulation(a, now);
        JsonArray details = new JsonArray();
        if (!forbidden && typeMax != base) details.add(o("key", "VehicleType", "value", typeMax - base));
        if (!forbidden && reg[0] > 0 && reg[0] - now < typeMax) {
            duration = reg[0] - now;
            details.add(o("key", "EndRegulation", "value", duration - typeMax));
        }
        JsonObject vp = a.getAsJsonObject("validationPoint");
        JsonObject j = o("areaId", a.get("areaId"), "areaCode", a.get("areaCode"), "address", a.get("address"),
                "areaName", a.get("areaName"), "areaShortName", a.get("areaShortName"), "areaIcon", url(str(a, "icon")),
                "cityName", a.get("cityName"), "cityLogo", url(str(a, "cityLogo")), "photoUrl", url(str(a, "photo")),
                "latitude", a.get("latitude"), "longitude", a.get("longitude"),
                "isAreaDemo", a.has("demo") && a.get("demo").getAsBoolean(), "isOnHoliday", holiday(a, now - Math.floorMod(now, DAY)),
                "areaType", a.get("areaType"), "timeTable", a.get("timeTable"), "duration", duration,
                "detailParkingTime", details, "nextRegulationArea", reg[1], "timeToFinishTicket", duration,
                "occupancyState", free(a) > 0 ? 1 : 0, "freeCarPark", free(a), "forbiddenType", forbidden ? "VehicleType" : null,
                "vehicleAuthorized", v != null && v.get("pmr").getAsBoolean(), "doubleValidation", vp != null,
                "uuidValidation", vp == null ? null : vp.get("uuid"), "foundByBeacon", byBeacon);
        if (lat != null) j.addProperty("distance", metres(lat, lon, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()));
        return j;
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject beaconArea(String uuid, int major, int minor) {
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("beacons")) {
                JsonObject b = x.getAsJsonObject();
                if (str(b, "uuid").equalsIgnoreCase(uuid) && b.get("major").getAsInt() == major && b.get("minor").getAsInt() == minor) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static List<JsonObject> beaconAreas(Driver d, JsonArray seen) {
        Map<JsonObject, Double> nearest = new LinkedHashMap<>();
        for (JsonElement e : seen) {
            JsonObject b = e.getAsJsonObject(), a = beaconArea(str(b, "uid"), b.get("major").getAsInt(), b.get("minor").getAsInt());
            if (a != null) nearest.merge(a, b.get("distance").getAsDouble(), Math::min);
        }
        List<JsonObject> out = new ArrayList<>();
        nearest.forEach((a, distance) -> out.add(o("areaId", a.get("areaId"), "address", a.get("address"), "occupancy", free(a),
                "latitude", a.get("latitude"), "longitude", a.get("longitude"), "isEmpty", free(a) == a.get("slots").getAsInt(),
                "inTime", regulation(a, now())[0] > 0, "cityLogo", url(str(a, "cityLogo")), "icon", url(str(a, "icon")),
                "color", a.get("color"), "shortName", a.get("areaShortName"), "distance", distance, "code", a.get("areaCode"))));
        out.sort(Comparator.comparingDouble(j -> j.get("distance").getAsDouble()));
        return out;
    }

    private static Ticket open(String vehicleId) {
        for (Ticket t : tickets) if (t.vehicleId.equals(vehicleId) && t.end == null) return t;
        return null;
    }

    private static Ticket ticket(Driver d, String id) {
        for (Ticket t : tickets) if (t.id.equals(id) && t.phone.equals(d.phone)) return t;
        throw err("TicketNotFound", "TicketNotFound");
    }

    private static Ticket createTicket(Driver d, JsonObject b) {
        JsonObject v = vehicle(d, str(b, "vehicleId")), a = null;
        for (JsonElement e : seed.getAsJsonArray("areas")) if (str(e.getAsJsonObject(), "areaId").equals(str(b, "areaId"))) a = e.getAsJsonObject();
        if (a == null) throw err("AreaNotFound", "AreaNotFound");
        String vehicleId = str(v, "vehicleId");
        if (open(vehicleId) != null) throw err("VehicleHasTicketOpened", "This vehicle already has a running ticket");
        JsonObject shown = area(a, v, null, null, false);
        if (shown.has("forbiddenType")) throw err("ForbiddenParking", "ForbiddenParking");
        long now = now(), next = shown.get("nextRegulationArea").getAsLong();
        if (next > 0) throw new ApiError(0, "FreeParking", String.valueOf(next), "Parking is free here until " + date(next, "yyyy-MM-dd HH:mm 'UTC'"));
        for (Ticket t : tickets) {
            if (t.vehicleId.equals(vehicleId) && t.area == a && t.end != null && now - t.end < 30 * MIN) {
                throw err("NotPass30MinutesFromTheLastParkingInTheArea", "NotPass30MinutesFromTheLastParkingInTheArea");
            }
        }
        Ticket t = new Ticket();
        t.id = "T" + ++serial;
        t.phone = d.phone;
        t.vehicleId = vehicleId;
        t.vehicle = v.deepCopy();
        t.area = a;
        t.start = now;
        t.maxTime = shown.get("duration").getAsLong();
        long until = regulation(a, now)[0];
        t.untilEnd = until == Long.MAX_VALUE ? DAY : until - now;
        if (a.has("validationPoint")) {
            t.awaiting = true;
            t.cancelBy = now + a.get("cancelMinutes").getAsLong() * MIN;
        }
        tickets.add(t);
        return t;
    }

    private static Ticket validate(Driver d, JsonObject b) {
        Ticket t = ticket(d, str(b, "ticketId"));
        if (t.end != null || !t.awaiting) throw err("TicketNotFound", "TicketNotFound");
        JsonObject vp = t.area.getAsJsonObject("validationPoint");
        if (!str(vp, "uuid").equalsIgnoreCase(str(b, "validatorUid")) || vp.get("major").getAsInt() != b.get("major").getAsInt()
                || vp.get("minor").getAsInt() != b.get("minor").getAsInt()) {
            throw err("ValidationPointNotFound", "This is not the validation point of the ticket's area");
        }
        if (now() > t.cancelBy) throw err("ValidationTimeExpired", "The time to validate this ticket is over");
        t.awaiting = false;
        return t;
    }

    private static JsonObject tjson(Ticket t) {
        long parked = (t.end == null ? now() : t.end) - t.start;
        JsonObject a = t.area, v = t.vehicle;
        JsonObject j = o("ticketId", t.id, "areaCode", a.get("areaCode"), "areaName", a.get("areaName"),
                "areaAddress", a.get("address"), "areaIcon", url(str(a, "icon")), "areaPhoto", url(str(a, "photo")),
                "areaShortName", a.get("areaShortName"), "areaTypeName", a.get("areaType"), "cityName", a.get("cityName"),
                "cityLogo", url(str(a, "cityLogo")), "brandModel", v.get("brandModel"), "country", v.get("country"),
                "emission", v.get("emission"), "licensePlate", v.get("licensePlate"), "sectorType", v.get("sectorType"),
                "usage", v.get("usage"), "vehicleType", v.get("vehicleType"), "pmr", v.get("pmr"),
                "vehicleAuthorized", v.get("pmr"), "isActive", t.end == null, "inTime", parked <= t.maxTime,
                "maxTime", t.maxTime, "timeStart", t.start, "timeStartDevice", t.start, "timeLimit", t.start + t.maxTime,
                "timeParking", parked, "timeToStart", 0, "timeToFinishRegulationTime", t.untilEnd, "timeZone", "UTC",
                "started", true, "timeTable", a.get("timeTable"));
        if (t.awaiting) {
            JsonObject vp = a.getAsJsonObject("validationPoint");
            j.add("uuidValidation", vp.get("uuid"));
            j.addProperty("timeToCancel", t.cancelBy);
            j.add("validationPoint", o("validationPointId", vp.get("validationPointId"), "areaId", vp.get("areaId"),
                    "uuid", vp.get("uuid"), "description", vp.get("description"), "urlPhoto", url(str(vp, "urlPhoto")),
                    "name", vp.get("name")));
        }
        return j;
    }

    private static List<Ticket> history(Driver d, String vehicleId) {
        return tickets.stream().filter(t -> t.phone.equals(d.phone) && t.vehicleId.equals(vehicleId) && t.end != null)
                .sorted(Comparator.comparingLong((Ticket t) -> t.start).reversed())
                .limit(plan(d).get("maxParkingHistory").getAsInt()).toList();
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int limit = Integer.parseInt(q.get("limit")), from = Math.min(all.size(), Integer.parseInt(q.get("page")) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    private static String plate(String plate) {
        return plate == null ? "" : plate.replaceAll("[\\s-]", "").toUpperCase();
    }

    private static JsonObject fine(String id) {
        for (JsonObject f : fines) if (str(f, "id").equals(id)) return f;
        throw err("SanctionNotFound", "No such fine");
    }

    private static List<JsonObject> plateFines(Driver d, String vehicleId) {
        String plate = plate(str(vehicle(d, vehicleId), "licensePlate"));
        return fines.stream().filter(f -> plate(str(f, "licensePlate")).equals(plate))
                .sorted(Comparator.comparingLong((JsonObject f) -> f.get("date").getAsLong()).reversed()).toList();
    }

    private static JsonObject fjson(Driver d, JsonObject f, boolean old) {
        String format = old ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss.S";
        JsonObject a = new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("areas")) if (str(e.getAsJsonObject(), "areaCode").equals(str(f, "areaCode"))) a = e.getAsJsonObject();
        long date = f.get("date").getAsLong(), deadline = date + f.get("deadlinePayHours").getAsLong() * HOUR;
        Long paid = f.has("paidAt") ? f.get("paidAt").getAsLong() : null;
        return o("id", f.get("id"), "code", f.get("code"), "licensePlate", f.get("licensePlate"), "sanctionDate", date(date, format),
                old ? "cancellationPaymentDate" : "paymentDate", paid == null ? null : date(paid, format),
                "guardName", f.get("guardName"), "address", a.get("address"), "notes", f.get("notes"),
                "districtName", a.get("district"), "areaCode", f.get("areaCode"), "areaShortName", a.get("areaShortName"),
                "areaIcon", url(str(a, "icon")), "areaType", a.get("areaType"), "cityName", a.get("cityName"),
                old ? "idSanctionType" : "sanctionTypeId", f.get("sanctionTypeId"), "sanctionTypeName", f.get("sanctionTypeName"),
                "sanctionTypeDescription", f.get("sanctionTypeDescription"), "isPaid", paid != null,
                "isCancellable", paid == null && now() < deadline, "isRevocked", false, "isProcessed", paid != null,
                "costSanction", f.get("costSanction"), "cancellationCostSanction", f.get("cancellationCostSanction"),
                "currency", f.get("currency"), "cancellationDeadline", date(deadline, format),
                "deadlinePayHours", f.get("deadlinePayHours"), "isPremium", !plan(d).get("sanctionHistory").getAsBoolean());
    }

    /** Creates the payment intent of a fine, or (with the validation request) confirms it and marks the fine paid. */
    private static JsonObject payment(Driver d, JsonObject f, JsonObject validation) {
        if (f.has("paidAt")) throw err("SanctionAlreadyPaid", "This fine is already paid");
        boolean reduced = now() < f.get("date").getAsLong() + f.get("deadlinePayHours").getAsLong() * HOUR;
        int amount = f.get(reduced ? "cancellationCostSanction" : "costSanction").getAsInt() * 100;
        if (validation == null) {
            f.addProperty("intent", "pi_" + ++serial);
        } else if (!f.has("intent") || !str(f, "intent").equals(str(validation, "paymentIntentId"))) {
            throw err("PaymentIntentNotFound", "No such payment for this fine");
        } else if (str(validation, "status") != null && !Set.of("", "success", "succeeded").contains(str(validation, "status"))) {
            throw err("PaymentNotCompleted", "The payment was not completed");
        } else {
            f.addProperty("paidAt", now());
        }
        String intent = str(f, "intent");
        return o("paymentIntentId", intent, "clientSecret", intent + "_secret", "customerId", "cus_" + d.phone.replace("+", ""),
                "ephemeralKey", "ek_" + intent, "publicKey", "pk_test_standin", "concept", "Fine " + str(f, "code"),
                "amount", amount, "currency", "eur", "status", validation == null ? "requires_payment_method" : "succeeded");
    }

    private static Raw file(String p) {
        if (p.startsWith("files/vehicles/")) {
            byte[] photo = photos.get(p.substring(15));
            if (photo == null) throw new ApiError(404, "NotFound", null, p);
            return new Raw("image/jpeg", photo);
        }
        return p.endsWith(".svg") ? new Raw("image/svg+xml", SVG.getBytes(StandardCharsets.UTF_8)) : new Raw("image/png", Base64.getDecoder().decode(PNG));
    }

    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static ApiError err(String code, String description) {
        return new ApiError(0, code, null, description);
    }

    private static JsonObject envelope(JsonElement data, JsonElement error) {
        JsonObject e = new JsonObject();
        e.add("data", data);
        e.add("error", error);
        return e;
    }

    /** A JSON object of these key/value pairs, leaving out null values. */
    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            JsonElement v = kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]);
            if (!v.isJsonNull()) j.add((String) kv[i], v);
        }
        return j;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String url(String path) {
        return path == null ? null : base + path;
    }

    private static String date(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }
}
