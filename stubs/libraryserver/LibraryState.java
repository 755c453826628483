// Stand-in for the library's servers: the in-memory state (seeded from library-data.json) and its lending rules.
package libraryserver;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import libraryserver.LibraryServer.ApiError;

/** Everything the server knows; every change goes through the synchronized methods here. */
public final class LibraryState {
    static final long DAY = 24L * 3600 * 1000;
    static final String DATA = "libraryserver/library-data.json";

    final JsonObject seed;
    final Map<String, JsonObject> libraries = new LinkedHashMap<>();
    final Map<String, JsonObject> patrons = new LinkedHashMap<>();
    final Map<String, JsonObject> authors = new LinkedHashMap<>();
    final Map<String, JsonObject> records = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Long> recoverRequests = new LinkedHashMap<>();
    final List<JsonObject> loans = new ArrayList<>(), holds = new ArrayList<>(), favorites = new ArrayList<>(),
            lists = new ArrayList<>(), listFollows = new ArrayList<>(), authorFollows = new ArrayList<>(),
            reviews = new ArrayList<>(), ratings = new ArrayList<>(), suggestions = new ArrayList<>(),
            notifications = new ArrayList<>(), visualizations = new ArrayList<>(), readingEvents = new ArrayList<>(),
            mediaEvents = new ArrayList<>(), annotations = new ArrayList<>(), bookmarks = new ArrayList<>(),
            positions = new ArrayList<>(), lastReadings = new ArrayList<>(), activations = new ArrayList<>(), responses = new ArrayList<>(),
            challenges = new ArrayList<>();
    private final AtomicInteger seq = new AtomicInteger(5000);

    private LibraryState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("libraries")) put(libraries, e);
        for (JsonElement e : seed.getAsJsonArray("patrons")) put(patrons, e);
        for (JsonElement e : seed.getAsJsonArray("authors")) put(authors, e);
        for (JsonElement e : seed.getAsJsonArray("records")) put(records, e);
        for (JsonObject r : records.values()) {
            for (JsonElement e : r.getAsJsonArray("reviews")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject review = obj("id", nextId(), "recordId", str(r, "id"), "patronId", str(s, "patronId"),
                        "rate", s.get("rate").getAsInt(), "comment", str(s, "comment"), "date", date(str(s, "date")));
                review.add("votes", new JsonObject());
                reviews.add(review);
                ratings.add(obj("recordId", str(r, "id"), "patronId", str(s, "patronId"), "rate", s.get("rate").getAsInt(),
                        "date", date(str(s, "date"))));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("lists")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("created", date("2024-01-01"));
            l.addProperty("selectedCoverIdx", 0);
            lists.add(l);
        }
        for (JsonElement e : seed.getAsJsonArray("challenges")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("startDate", date(str(c, "startDate")));
            c.addProperty("endDate", date(str(c, "endDate")));
            challenges.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("date", date(str(n, "date")));
            notifications.add(n);
        }
    }

    /** Reads library-data.json from the classpath, else from stubs/ under the working directory. */
    static LibraryState load() throws IOException {
        InputStream in = LibraryState.class.getClassLoader().getResourceAsStream(DATA);
        if (in == null) {
            Path file = Path.of("stubs", DATA);
            if (!Files.exists(file)) throw new IOException("seed data not found: " + DATA);
            in = Files.newInputStream(file);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new LibraryState(LibraryServer.GSON.fromJson(r, JsonObject.class));
        }
    }

    // ---- small JSON helpers -------------------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) set(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void set(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static JsonArray array(List<?> items) {
        return LibraryServer.GSON.toJsonTree(items).getAsJsonArray();
    }

    static <T> JsonArray map(Collection<T> items, java.util.function.Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    /** A hold still in its queue. */
    static boolean live(JsonObject h) {
        return "WAITING".equals(str(h, "status")) || "READY".equals(str(h, "status"));
    }

    static long date(String yyyyMmDd) {
        return LocalDate.parse(yyyyMmDd).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    private static void put(Map<String, JsonObject> map, JsonElement e) {
        map.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    static List<JsonObject> where(List<JsonObject> items, Predicate<JsonObject> p) {
        return items.stream().filter(p).collect(Collectors.toList());
    }

    // ---- look-ups ----------------------------------------------------------------------------------------

    synchronized JsonObject patron(String id) {
        JsonObject p = patrons.get(id);
        if (p == null) throw new ApiError(404, "ERROR_PATRON_NOT_FOUND", "No patron " + id);
        return p;
    }

    synchronized JsonObject record(String id) {
        JsonObject r = records.get(id);
        if (r == null) throw new ApiError(404, "ERROR_RECORD_NOT_FOUND", "No record " + id);
        return r;
    }

    JsonObject library(String id) {
        JsonObject l = libraries.get(id);
        if (l == null) throw new ApiError(404, "ERROR_LIBRARY_NOT_FOUND", "No library " + id);
        return l;
    }

    JsonObject libraryOf(JsonObject patron) {
        return library(str(patron, "libraryId"));
    }

    /** The library configuration: the shared one with the library's own settings laid over it. */
    JsonObject configuration(String libraryId) {
        JsonObject c = seed.getAsJsonObject("configuration").deepCopy();
        JsonObject lib = library(libraryId);
        if (lib.has("configuration")) for (Map.Entry<String, JsonElement> e : lib.getAsJsonObject("configuration").entrySet()) c.add(e.getKey(), e.getValue());
        c.addProperty("clientId", libraryId);
        c.addProperty("libraryName", str(lib, "name"));
        return c;
    }

    String authorNames(JsonObject record) {
        return strs(record, "authorIds").stream().map(a -> str(authors.get(a), "name")).collect(Collectors.joining(", "));
    }

    static boolean isPhysical(JsonObject r) {
        return str(r, "format").contains("PHYSICAL");
    }

    // ---- sessions and devices ----------------------------------------------------------------------------

    synchronized JsonObject login(String user, String password, String libraryId, String deviceId, String deviceName) {
        JsonObject p = patrons.values().stream()
                .filter(x -> (user.equals(str(x, "cardNumber")) || user.equalsIgnoreCase(str(x, "email")) || user.equals(str(x, "id")))
                        && password.equals(str(x, "password")))
                .findFirst().orElseThrow(() -> new ApiError(401, "ERROR_INVALID_CREDENTIALS", "Wrong card number or password"));
        if (libraryId != null && !libraryId.isEmpty() && !libraryId.equals(str(p, "libraryId")))
            throw new ApiError(401, "ERROR_INVALID_CREDENTIALS", "This card does not belong to library " + libraryId);
        JsonObject activation = deviceId == null || deviceId.isEmpty() ? null : activate(p, deviceId, deviceName);
        return session(p, activation);
    }

    /** A new session of the patron: its token, refresh token and profile (and the device's activation, if any). */
    synchronized JsonObject session(JsonObject p, JsonObject activation) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        tokens.put(token, str(p, "id"));
        tokens.put(refresh, str(p, "id"));
        JsonObject s = obj("id", str(p, "id"), "patronId", str(p, "id"), "userId", str(p, "id"), "cardNumber", str(p, "cardNumber"),
                "name", str(p, "name"), "email", str(p, "email"), "libraryId", str(p, "libraryId"), "clientId", str(p, "libraryId"),
                "token", token, "accessToken", token, "session", token, "refreshToken", refresh,
                "expiresIn", 3600 * 24, "suspended", bool(p, "suspended"), "locale", str(p, "locale"), "termsAccepted", bool(p, "termsAccepted"));
        if (activation != null) s.addProperty("activationId", str(activation, "activationId"));
        return s;
    }

    /** The patron a token was issued to; a token that was never issued is refused. */
    synchronized void checkToken(String token, String patronId) {
        if (token == null || token.isEmpty()) return;
        String owner = tokenOwner(token);
        if (owner == null || (patronId != null && !owner.equals(patronId)))
            throw new ApiError(401, "ERROR_INVALID_TOKEN", "The session token is not valid");
    }

    /** The patron a token (or "Bearer " token) was issued to; null for none. */
    synchronized String tokenOwner(String token) {
        return token == null ? null : tokens.get(token.startsWith("Bearer ") ? token.substring(7) : token);
    }

    List<JsonObject> activeDevices(String patronId) {
        return where(activations, a -> str(a, "userId").equals(patronId) && bool(a, "activated"));
    }

    /** Activates a device for the patron; past the library's device limit the answer lists the active devices. */
    synchronized JsonObject activate(JsonObject patron, String deviceId, String deviceName) {
        String pid = str(patron, "id");
        for (JsonObject a : activeDevices(pid)) if (str(a, "deviceId").equals(deviceId)) return a;
        int max = (int) num(libraryOf(patron), "maxDevices");
        if (activeDevices(pid).size() >= max) {
            throw new ApiError(409, "ERROR_MAX_DEVICES", "The patron already uses " + max + " devices").with("devices", array(activeDevices(pid)));
        }
        JsonObject a = obj("id", nextId(), "activationId", UUID.randomUUID().toString(), "deviceId", deviceId,
                "deviceName", deviceName == null || deviceName.isEmpty() ? deviceId : deviceName, "userId", pid,
                "clientCode", str(patron, "libraryId"), "registrationDate", now(), "activated", true, "status", "ACTIVE");
        activations.add(a);
        return a;
    }

    synchronized JsonObject deactivate(String deviceId, String patronId) {
        for (JsonObject a : activations)
            if (str(a, "deviceId").equals(deviceId) && bool(a, "activated") && (patronId == null || str(a, "userId").equals(patronId))) {
                a.addProperty("activated", false);
                a.addProperty("status", "DEACTIVATED");
                a.addProperty("deactivationDate", now());
                return a;
            }
        throw new ApiError(404, "ERROR_DEVICE_NOT_FOUND", "No active device " + deviceId);
    }

    // ---- lending -----------------------------------------------------------------------------------------

    List<JsonObject> activeLoans(String patronId) {
        return where(loans, l -> str(l, "patronId").equals(patronId) && "ACTIVE".equals(str(l, "status")));
    }

    List<JsonObject> queue(String recordId, String libraryId) {
        return where(holds, h -> str(h, "recordId").equals(recordId) && str(h, "libraryId").equals(libraryId) && live(h));
    }

    int totalCopies(JsonObject record, String libraryId) {
        JsonObject c = record.getAsJsonObject("copies");
        return c.has(libraryId) ? c.get(libraryId).getAsInt() : 0;
    }

    int loansOf(String recordId, String libraryId) {
        return where(loans, l -> str(l, "recordId").equals(recordId) && str(l, "libraryId").equals(libraryId)
                && "ACTIVE".equals(str(l, "status"))).size();
    }

    /** Copies on the shelf: not lent and not kept for a patron whose hold is ready. */
    int freeCopies(JsonObject record, String libraryId) {
        long ready = queue(str(record, "id"), libraryId).stream().filter(h -> "READY".equals(str(h, "status"))).count();
        return (int) Math.max(0, totalCopies(record, libraryId) - loansOf(str(record, "id"), libraryId) - ready);
    }

    /** Loans past their end go back; ready holds past their pick-up time lapse; freed copies go to the queue. */
    synchronized void tick() {
        long now = now();
        for (JsonObject l : where(loans, l -> "ACTIVE".equals(str(l, "status")) && num(l, "endDate") < now)) {
            l.addProperty("status", "EXPIRED");
            l.addProperty("returnDate", num(l, "endDate"));
            promote(str(l, "recordId"), str(l, "libraryId"));
        }
        for (JsonObject h : where(holds, h -> "READY".equals(str(h, "status")) && Long.parseLong(str(h, "availableUntilTime")) < now)) {
            h.addProperty("status", "EXPIRED");
            h.addProperty("available", false);
            notify(str(h, "patronId"), "HOLD_EXPIRED", "Hold expired", "Your hold on " + str(record(str(h, "recordId")), "title") + " has expired.", str(h, "recordId"));
            promote(str(h, "recordId"), str(h, "libraryId"));
        }
    }

    synchronized JsonObject checkout(String recordId, String patronId, String issueDate) {
        tick();
        JsonObject p = patron(patronId), r = record(recordId), lib = libraryOf(p);
        if (bool(p, "suspended")) throw new ApiError(403, "ERROR_USER_SUSPENDED", "The patron's card is suspended");
        if (isPhysical(r)) throw new ApiError(409, "ERROR_PHYSICAL_RECORD", "Physical items are borrowed at the library desk");
        checkLicence(r);
        String issue = checkIssue(r, issueDate);
        for (JsonObject l : activeLoans(patronId))
            if (str(l, "recordId").equals(recordId) && str(l, "issueDate").equals(issue))
                throw new ApiError(409, "ERROR_ALREADY_CHECKED_OUT", "The patron already has this title");
        if (activeLoans(patronId).size() >= num(lib, "maxLoans"))
            throw new ApiError(409, "TOO_MANY_CHECKOUTS", "The patron has reached the loan limit");
        String libId = str(lib, "id");
        JsonObject readyHold = queue(recordId, libId).stream()
                .filter(h -> str(h, "patronId").equals(patronId) && "READY".equals(str(h, "status"))).findFirst().orElse(null);
        if (readyHold == null && freeCopies(r, libId) <= 0)
            throw new ApiError(409, "ERROR_RESOURCE_HAS_TOO_MANY_HOLDS", "No copy is free; place a hold");
        if (readyHold != null) readyHold.addProperty("status", "FULFILLED");
        long now = now();
        JsonObject loan = obj("id", nextId(), "recordId", recordId, "patronId", patronId, "libraryId", libId, "issueDate", issue,
                "startDate", now, "endDate", now + num(lib, "loanDays") * DAY, "renewals", 0, "status", "ACTIVE");
        loans.add(loan);
        return loan;
    }

    static boolean licenceExpired(JsonObject r) {
        return r.has("findaway") && LocalDate.parse(str(r.getAsJsonObject("findaway"), "licenseExpires")).isBefore(LocalDate.now());
    }

    static void checkLicence(JsonObject r) {
        if (licenceExpired(r)) throw new ApiError(403, "ERROR_OD_FINDAWAY_LICENSE_EXPIRED", "The audiobook licence has expired");
    }

    private String checkIssue(JsonObject r, String issueDate) {
        List<String> issues = strs(r, "issues");
        if (issues.isEmpty()) return "";
        if (issueDate == null || issueDate.isEmpty()) return issues.get(issues.size() - 1);
        if (!issues.contains(issueDate)) throw new ApiError(404, "ERROR_ISSUE_NOT_FOUND", "No issue " + issueDate);
        return issueDate;
    }

    synchronized JsonObject loan(String checkoutId, String patronId) {
        tick();
        JsonObject l = loans.stream().filter(x -> str(x, "id").equals(checkoutId)).findFirst()
                .orElseThrow(() -> new ApiError(404, "ERROR_CHECKOUT_NOT_FOUND", "No checkout " + checkoutId));
        if (patronId != null && !patronId.isEmpty() && !str(l, "patronId").equals(patronId))
            throw new ApiError(403, "ERROR_NOT_YOUR_CHECKOUT", "The checkout belongs to another patron");
        return l;
    }

    synchronized JsonObject renew(String checkoutId, String patronId) {
        JsonObject l = loan(checkoutId, patronId), lib = library(str(l, "libraryId"));
        if (!"ACTIVE".equals(str(l, "status"))) throw new ApiError(409, "ERROR_CHECKOUT_NOT_ACTIVE", "The loan has ended");
        if (bool(patron(str(l, "patronId")), "suspended")) throw new ApiError(403, "ERROR_USER_SUSPENDED", "The patron's card is suspended");
        if (num(l, "renewals") >= num(lib, "maxRenewals")) throw new ApiError(409, "ERROR_MAX_RENEWALS", "No renewals left");
        if (queue(str(l, "recordId"), str(lib, "id")).stream().anyMatch(h -> "WAITING".equals(str(h, "status"))))
            throw new ApiError(409, "ERROR_RESOURCE_HAS_HOLDS", "Other patrons are waiting for this title");
        l.addProperty("renewals", num(l, "renewals") + 1);
        l.addProperty("endDate", num(l, "endDate") + num(lib, "renewDays") * DAY);
        return l;
    }

    synchronized JsonObject giveBack(String checkoutId, String patronId) {
        JsonObject l = loan(checkoutId, patronId);
        if (!"ACTIVE".equals(str(l, "status"))) throw new ApiError(409, "ERROR_CHECKOUT_NOT_ACTIVE", "The loan has ended");
        l.addProperty("status", "RETURNED");
        l.addProperty("returnDate", now());
        promote(str(l, "recordId"), str(l, "libraryId"));
        return l;
    }

    synchronized JsonObject placeHold(String recordId, String patronId, String issueDate) {
        tick();
        JsonObject p = patron(patronId), r = record(recordId), lib = libraryOf(p);
        if (bool(p, "suspended")) throw new ApiError(403, "ERROR_USER_SUSPENDED", "The patron's card is suspended");
        checkLicence(r);
        if (totalCopies(r, str(lib, "id")) == 0) throw new ApiError(409, "ERROR_NOT_IN_COLLECTION", "The library has no copy of this title");
        if (activeLoans(patronId).stream().anyMatch(l -> str(l, "recordId").equals(recordId)))
            throw new ApiError(409, "ERROR_ALREADY_CHECKED_OUT", "The patron already has this title");
        String libId = str(lib, "id");
        if (queue(recordId, libId).stream().anyMatch(h -> str(h, "patronId").equals(patronId)))
            throw new ApiError(409, "ERROR_ALREADY_ON_HOLD", "The patron already has a hold on this title");
        if (where(holds, h -> str(h, "patronId").equals(patronId) && live(h)).size()
                >= num(lib, "maxHolds")) throw new ApiError(409, "ERROR_TOO_MANY_HOLDS", "The patron has reached the hold limit");
        JsonObject h = obj("id", nextId(), "recordId", recordId, "patronId", patronId, "libraryId", libId,
                "issueDate", r.has("issues") ? checkIssue(r, issueDate) : "", "startTime", String.valueOf(now()),
                "notifiedTime", "", "availableUntilTime", "", "status", "WAITING", "available", false);
        holds.add(h);
        promote(recordId, libId);
        return h;
    }

    synchronized JsonObject cancelHold(String holdId) {
        JsonObject h = holds.stream().filter(x -> str(x, "id").equals(holdId)).findFirst()
                .orElseThrow(() -> new ApiError(404, "ERROR_HOLD_NOT_FOUND", "No hold " + holdId));
        String status = str(h, "status");
        if (!live(h)) throw new ApiError(409, "ERROR_HOLD_NOT_ACTIVE", "The hold is " + status);
        h.addProperty("status", "CANCELLED");
        h.addProperty("available", false);
        promote(str(h, "recordId"), str(h, "libraryId"));
        return h;
    }

    /** Free copies go to the head of the queue: the hold is ready (or borrowed at once if the patron auto-accepts). */
    private void promote(String recordId, String libraryId) {
        JsonObject r = record(recordId);
        for (JsonObject h : queue(recordId, libraryId)) {
            if (!"WAITING".equals(str(h, "status"))) continue;
            if (freeCopies(r, libraryId) <= 0) return;
            JsonObject p = patron(str(h, "patronId"));
            long now = now();
            h.addProperty("status", "READY");
            h.addProperty("available", true);
            h.addProperty("notifiedTime", String.valueOf(now));
            h.addProperty("availableUntilTime", String.valueOf(now + num(library(libraryId), "holdDays") * DAY));
            if (bool(p, "autoAcceptHolds") && !isPhysical(r) && activeLoans(str(p, "id")).size() < num(library(libraryId), "maxLoans")) {
                checkout(recordId, str(p, "id"), str(h, "issueDate"));
                notify(str(p, "id"), "HOLD_CHECKED_OUT", "Hold borrowed", str(r, "title") + " is now on your bookshelf.", recordId);
            } else {
                notify(str(p, "id"), "HOLD_AVAILABLE", "Hold available", str(r, "title") + " is ready for you.", recordId);
            }
        }
    }

    synchronized void notify(String patronId, String type, String title, String message, String recordId) {
        notifications.add(obj("id", "N" + nextId(), "patronId", patronId, "type", type, "title", title, "message", message,
                "recordId", recordId, "date", now(), "read", false));
    }

    // ---- activity figures (gamification) -----------------------------------------------------

    synchronized int count(String patronId, String metric, long from, long to) {
        Predicate<JsonObject> mine = o -> str(o, "patronId").equals(patronId);
        switch (metric) {
            case "loans": case "checkouts": return where(loans, mine.and(o -> num(o, "startDate") >= from && num(o, "startDate") < to)).size();
            case "reviews": case "comments": return where(reviews, mine.and(o -> num(o, "date") >= from && num(o, "date") < to)).size();
            case "ratings": return where(ratings, mine.and(o -> num(o, "date") >= from && num(o, "date") < to)).size();
            case "favorites": return where(favorites, mine.and(o -> num(o, "date") >= from && num(o, "date") < to)).size();
            case "readings": case "consumed": return where(readingEvents, o -> str(o, "userId").equals(patronId) && num(o, "dateOpen") >= from && num(o, "dateOpen") < to).size();
            default: return 0;
        }
    }

    synchronized JsonObject scoreDetail(String patronId, long from, long to) {
        JsonObject out = new JsonObject();
        int total = 0;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("points").entrySet()) {
            int amount = count(patronId, e.getKey(), from, to), value = e.getValue().getAsInt();
            out.add(e.getKey(), obj("value", value, "amount", amount, "subtotal", value * amount));
            total += value * amount;
        }
        out.addProperty("total", total);
        return out;
    }
}
