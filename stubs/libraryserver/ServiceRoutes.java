// Stand-in for the library's servers: statistics, media positions, annotations, activations, Findaway, dictionary, files.
package libraryserver;

import static libraryserver.LibraryState.*;

import com.google.gson.*;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.*;
import java.util.stream.Collectors;

import libraryserver.LibraryServer.ApiError;
import libraryserver.LibraryServer.Req;

final class ServiceRoutes {
    private static final String STATS = "/Admin/rest/v1/StatisticsExternal";
    private final LibraryState s;
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<>());

    ServiceRoutes(LibraryState s) {
        this.s = s;
    }

    void register(LibraryServer r) {
        statistics(r);
        media(r);
        annotations(r);
        devices(r);
        findaway(r);
        files(r);
    }

    private static String userOf(JsonObject o) {
        String u = str(o, "userId");
        if (u.isEmpty()) throw new ApiError(400, "ERROR_MISSING_FIELD", "Missing userId");
        return u;
    }

    // ---- statistics: offline events in, totals out ---------------------------------------------------------

    private void statistics(LibraryServer r) {
        r.on("POST", STATS + "/readings/stats_offline", q -> event(q, "readings"));
        r.on("POST", STATS + "/audio/stats_offline", q -> event(q, "audio"));
        r.on("POST", STATS + "/video/stats_offline", q -> event(q, "video"));
        r.on("GET", STATS + "/readings/stats", q -> readingSummary(user(q)));
        r.on("GET", STATS + "/{kind}/stats", q -> mediaSummary(user(q), q.p("kind")));
    }

    private String user(Req q) {
        String u = q.q("user");
        if (u == null || u.isEmpty()) throw new ApiError(400, "ERROR_MISSING_FIELD", "Missing user");
        return str(s.patron(u), "id");
    }

    private static long spent(JsonObject e) {
        long playback = num(e, "playbackTime");
        return playback > 0 ? playback : Math.max(0, num(e, "dateClose") - num(e, "dateOpen"));
    }

    private Object event(Req q, String kind) {
        JsonObject e = q.jsonObject().deepCopy();
        s.patron(userOf(e));
        for (String k : new String[]{"dateOpen", "dateClose"})
            if (e.has(k) && !e.get(k).isJsonNull() && !str(e, k).matches("-?\\d*")) e.addProperty(k, Instant.parse(str(e, k)).toEpochMilli());
        if (str(e, "id").isEmpty())
            s.loans.stream().filter(l -> str(l, "id").equals(str(e, "checkoutId"))).findFirst().ifPresent(l -> e.addProperty("id", str(l, "recordId")));
        if (num(e, "dateOpen") == 0) e.addProperty("dateOpen", now());
        if (num(e, "dateClose") == 0) e.addProperty("dateClose", num(e, "dateOpen"));
        e.addProperty("kind", kind);
        e.addProperty("eventId", s.nextId());
        (kind.equals("readings") ? s.readingEvents : s.mediaEvents).add(e);
        return e;
    }

    private JsonArray minutesByHour(List<JsonObject> events) {
        int[] minutes = new int[24];
        long since = now() - 30 * LibraryState.DAY;
        for (JsonObject e : events)
            if (num(e, "dateOpen") >= since) minutes[Instant.ofEpochMilli(num(e, "dateOpen")).atZone(ZoneOffset.UTC).getHour()] += (int) (spent(e) / 60000);
        JsonArray a = new JsonArray();
        for (int m : minutes) a.add(m);
        return a;
    }

    private JsonObject readingSummary(String user) {
        List<JsonObject> ev = where(s.readingEvents, e -> str(e, "userId").equals(user));
        ev.sort(Comparator.comparing((JsonObject e) -> num(e, "dateOpen")));
        JsonObject last = ev.isEmpty() ? new JsonObject() : ev.get(ev.size() - 1);
        String book = str(last, "id");
        List<JsonObject> ofBook = where(ev, e -> str(e, "id").equals(book));
        JsonObject rec = s.records.get(book);
        JsonObject o = obj("recordId", book, "ebookTitle", rec == null ? "" : str(rec, "title"),
                "ebookFirstDate", ofBook.isEmpty() ? 0 : num(ofBook.get(0), "dateOpen"), "ebookLastDate", num(last, "dateClose"),
                "ebookTimeReading", ofBook.stream().mapToLong(ServiceRoutes::spent).sum(),
                "ebookPagesRead", ofBook.stream().mapToLong(e -> num(e, "pages")).sum(),
                "ebookReadingPercentage", last.has("readingPercentage") ? (long) last.get("readingPercentage").getAsDouble() : 0,
                "totalEbooks", ev.stream().map(e -> str(e, "id")).distinct().count(),
                "totalPages", ev.stream().mapToLong(e -> num(e, "pages")).sum(), "totalTime", ev.stream().mapToLong(ServiceRoutes::spent).sum(),
                "totalSessions", ev.size());
        o.add("minutesReadByHourInLast30days", minutesByHour(ev));
        return o;
    }

    private JsonObject mediaSummary(String user, String kind) {
        if (!List.of("audio", "video", "scorm").contains(kind)) throw new ApiError(404, "ERROR_NOT_FOUND", "No statistics of " + kind);
        List<JsonObject> ev = where(s.mediaEvents, e -> str(e, "userId").equals(user) && str(e, "kind").equals(kind));
        ev.sort(Comparator.comparing((JsonObject e) -> num(e, "dateOpen")));
        JsonObject last = ev.isEmpty() ? new JsonObject() : ev.get(ev.size() - 1);
        JsonObject rec = s.records.get(str(last, "id"));
        JsonObject o = obj("type", kind, "totalTime", ev.stream().mapToLong(ServiceRoutes::spent).sum(),
                "totalItems", ev.stream().map(e -> str(e, "id")).distinct().count(), "totalSessions", ev.size(),
                "firstDate", ev.isEmpty() ? 0 : num(ev.get(0), "dateOpen"), "lastDate", num(last, "dateClose"),
                "lastRecordId", str(last, "id"), "lastTitle", rec == null ? "" : str(rec, "title"));
        List<JsonObject> ofLast = where(ev, e -> str(e, "id").equals(str(last, "id")));
        o.addProperty("lastTimeReading", ofLast.stream().mapToLong(ServiceRoutes::spent).sum());
        o.addProperty("lastPagesRead", ofLast.stream().mapToLong(e -> num(e, "pages")).sum());
        o.addProperty("lastReadingPercentage", last.has("readingPercentage") ? last.get("readingPercentage").getAsDouble() : 0);
        o.add("minutesByHourInLast30days", minutesByHour(ev));
        return o;
    }

    // ---- media bookmarks and positions (under the configuration's apiUrl) ---------------------------------

    private void media(LibraryServer r) {
        for (String root : new String[]{"/api/media", "/media"}) {
            r.on("GET", root + "/{mediaId}/cue", q -> array(where(s.bookmarks, b -> str(b, "mediaId").equals(q.p("mediaId"))
                    && (q.q("userId") == null || str(b, "userId").equals(q.q("userId"))))));
            r.on("POST", root + "/{mediaId}/cue", q -> {
                JsonObject b = q.jsonObject().deepCopy();
                s.patron(userOf(b));
                b.addProperty("mediaId", q.p("mediaId"));
                b.addProperty("id", s.nextId());
                s.bookmarks.add(b);
                return b;
            });
            r.on("POST", root + "/{mediaId}/cue/{bookmarkId}", q -> {
                JsonObject b = s.bookmarks.stream().filter(x -> str(x, "id").equals(q.p("bookmarkId")) && str(x, "mediaId").equals(q.p("mediaId")))
                        .findFirst().orElseThrow(() -> new ApiError(404, "ERROR_BOOKMARK_NOT_FOUND", "No bookmark " + q.p("bookmarkId")));
                s.bookmarks.remove(b);
                return b;
            });
            r.on("GET", root + "/{mediaId}/position", q -> s.positions.stream()
                    .filter(x -> str(x, "mediaId").equals(q.p("mediaId")) && str(x, "userId").equals(q.q("userId"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "ERROR_POSITION_NOT_FOUND", "No position saved")));
            r.on("POST", root + "/{mediaId}/position", q -> {
                JsonObject body = q.jsonObject();
                String user = q.q("userId") != null ? q.q("userId") : userOf(body);
                s.patron(user);
                JsonObject p = s.positions.stream().filter(x -> str(x, "mediaId").equals(q.p("mediaId")) && str(x, "userId").equals(user))
                        .findFirst().orElse(null);
                if (p == null) {
                    p = obj("id", s.nextId(), "mediaId", q.p("mediaId"), "userId", user);
                    s.positions.add(p);
                }
                return position(p, body);
            });
            r.on("PUT", root + "/{mediaId}/position/{positionId}", q -> position(s.positions.stream()
                    .filter(x -> str(x, "id").equals(q.p("positionId")) && str(x, "mediaId").equals(q.p("mediaId"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "ERROR_POSITION_NOT_FOUND", "No position " + q.p("positionId"))), q.jsonObject()));
        }
    }

    private static JsonObject position(JsonObject p, JsonObject body) {
        for (String k : new String[]{"chapter", "position", "percentage"}) if (body.has(k)) p.add(k, body.get(k));
        p.addProperty("lastView", now());
        return p;
    }

    // ---- annotations and last readings ---------------------------------------------------------------------

    private void annotations(LibraryServer r) {
        r.on("POST", "/annotations/v2", q -> {
            JsonObject a = q.jsonObject().deepCopy();
            s.patron(userOf(a));
            if (str(a, "id").isEmpty() || annotationExists(str(a, "id"))) a.addProperty("id", s.nextId());
            if (num(a, "createDate") == 0) a.addProperty("createDate", now());
            s.annotations.add(a);
            return a;
        });
        r.on("PUT", "/annotations/v2/{annotationId}", q -> {
            JsonObject a = annotation(q.p("annotationId"));
            for (Map.Entry<String, JsonElement> e : q.jsonObject().entrySet()) if (!e.getKey().equals("id")) a.add(e.getKey(), e.getValue());
            return a;
        });
        r.on("DELETE", "/annotations/v2/{annotationId}", q -> {
            s.annotations.remove(annotation(q.p("annotationId")));
            return new JsonPrimitive(q.p("annotationId"));
        });
        r.on("GET", "/annotations/v2/{libraryId}/{userId}/{resourceId}", q -> array(where(s.annotations, a -> str(a, "userId").equals(q.p("userId"))
                && str(a, "bookId").equals(q.p("resourceId")) && (str(a, "libraryId").isEmpty() || str(a, "libraryId").equals(q.p("libraryId"))))));
        r.on("POST", "/lastReadings/v2", q -> {
            JsonObject body = q.jsonObject();
            s.patron(userOf(body));
            JsonObject lr = s.lastReadings.stream().filter(x -> str(x, "userId").equals(str(body, "userId"))
                    && str(x, "libraryId").equals(str(body, "libraryId")) && str(x, "bookId").equals(str(body, "bookId"))).findFirst().orElse(null);
            if (lr == null) s.lastReadings.add(lr = new JsonObject());
            for (Map.Entry<String, JsonElement> e : body.entrySet()) lr.add(e.getKey(), e.getValue());
            lr.addProperty("date", now());
            return lr;
        });
        r.on("GET", "/lastReadings/v2/{libraryId}/{userId}/{bookId}", q -> lastReadings(q, List.of(q.p("bookId"))).stream().findFirst()
                .orElseThrow(() -> new ApiError(404, "ERROR_LAST_READING_NOT_FOUND", "Nothing read yet")));
        r.on("GET", "/lastReadings/v2/{libraryId}/{userId}", q -> array(lastReadings(q, q.query.getOrDefault("bookIds", List.of()).stream()
                .flatMap(x -> List.of(x.split(",")).stream()).collect(Collectors.toList()))));
    }

    private List<JsonObject> lastReadings(Req q, List<String> books) {
        return where(s.lastReadings, x -> str(x, "libraryId").equals(q.p("libraryId")) && str(x, "userId").equals(q.p("userId"))
                && (books.isEmpty() || books.contains(str(x, "bookId"))));
    }

    private boolean annotationExists(String id) {
        return s.annotations.stream().anyMatch(a -> str(a, "id").equals(id));
    }

    private JsonObject annotation(String id) {
        return s.annotations.stream().filter(a -> str(a, "id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(404, "ERROR_ANNOTATION_NOT_FOUND", "No annotation " + id));
    }

    // ---- device activations (LIBRARY_ACTIVATION_URL) ---------------------------------------------------------

    /** The patron of an activation request: userId in the body or the query, else the session token's owner. */
    private JsonObject devicePatron(Req q, JsonObject body) {
        String user = !str(body, "userId").isEmpty() ? str(body, "userId") : q.q("userId");
        if ((user == null || user.isEmpty()) && q.header("OAuth-Token") != null) user = s.tokens.get(q.header("OAuth-Token"));
        if (user == null || user.isEmpty()) throw new ApiError(400, "ERROR_MISSING_FIELD", "Missing userId");
        return s.patron(user);
    }

    private void devices(LibraryServer r) {
        for (String root : new String[]{"", "/activation"}) devices(r, root);
    }

    private void devices(LibraryServer r, String root) {
        r.on("GET", root + "/activations", q -> {
            JsonObject p = devicePatron(q, new JsonObject());
            String lib = q.q("clientCode");
            return array(where(s.activations, a -> str(a, "userId").equals(str(p, "id")) && (lib == null || lib.isEmpty() || str(a, "clientCode").equals(lib))));
        });
        r.on("POST", root + "/activations", q -> {
            JsonObject body = q.jsonObject();
            String device = str(body, "deviceId");
            if (device.isEmpty()) throw new ApiError(400, "ERROR_MISSING_FIELD", "Missing deviceId");
            return s.activate(devicePatron(q, body), device, str(body, "deviceName"));
        });
        // A body with "deactivate": true, "activated": false or "status": "DEACTIVATED" frees the device; any other activates it.
        r.on("PUT", root + "/activations/devices/{deviceId}", q -> {
            JsonObject body = q.jsonObject(), p = devicePatron(q, body);
            boolean off = bool(body, "deactivate") || (body.has("activated") && !bool(body, "activated"))
                    || "DEACTIVATED".equalsIgnoreCase(str(body, "status"));
            return off ? s.deactivate(q.p("deviceId"), str(p, "id")) : s.activate(p, q.p("deviceId"), str(body, "deviceName"));
        });
    }

    // ---- Findaway sessions (the literal api.findawayworld.com host points here) ----------------------------

    private void findaway(LibraryServer r) {
        r.on("POST", "/v4/sessions", q -> {
            JsonObject body = q.jsonObject();
            if (!body.has("account_ids") || !body.get("account_ids").isJsonArray() || body.getAsJsonArray("account_ids").size() == 0)
                throw new ApiError(400, "ERROR_MISSING_FIELD", "Missing account_ids");
            for (JsonElement id : body.getAsJsonArray("account_ids"))
                if (s.records.values().stream().noneMatch(x -> x.has("findaway") && str(x.getAsJsonObject("findaway"), "accountId").equals(id.getAsString())))
                    throw new ApiError(403, "ERROR_FINDAWAY_ACCOUNT", "Unknown Findaway account " + id.getAsString());
            String key = UUID.randomUUID().toString();
            sessions.add(key);
            return obj("external_listener_id", str(body, "external_listener_id"), "key", key);
        });
        // The AudioEngine's playlist of a licensed audiobook: the chapter files, for a session key issued above.
        r.on("POST", "/v4/audiobooks/{contentId}/playlists", q -> {
            if (!sessions.contains(q.header("Session-Key"))) throw new ApiError(401, "ERROR_FINDAWAY_SESSION", "Unknown session key");
            JsonObject rec = s.records.values().stream().filter(x -> x.has("findaway") && str(x.getAsJsonObject("findaway"), "contentId").equals(q.p("contentId")))
                    .findFirst().orElseThrow(() -> new ApiError(404, "ERROR_CONTENT_NOT_FOUND", "No audiobook " + q.p("contentId")));
            JsonObject fw = rec.getAsJsonObject("findaway");
            if (!str(fw, "licenseId").equals(str(q.jsonObject(), "license_id"))) throw new ApiError(403, "ERROR_FINDAWAY_LICENSE", "Wrong licence");
            LibraryState.checkLicence(rec);
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement e : fw.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject();
                list.add(obj("url", q.base() + "files/" + str(rec, "id") + "/" + (++n) + ".mp3", "part_number", num(c, "part"),
                        "chapter_number", num(c, "chapter"), "duration", num(c, "duration")));
            }
            JsonObject o = obj("playlist_token", UUID.randomUUID().toString());
            o.add("playlist", list);
            return o;
        });
    }

    // ---- dictionary, covers, stream files -----------------------------------------

    private void files(LibraryServer r) {
        LibraryServer.Handler definition = q -> {
            JsonObject dict = s.seed.getAsJsonObject("dictionary").getAsJsonObject(q.p("language"));
            String word = q.p("word").toLowerCase(Locale.ROOT);
            if (dict == null || !dict.has(word)) throw new ApiError(404, "ERROR_WORD_NOT_FOUND", "No entry for " + word);
            JsonArray sections = new JsonArray();
            sections.add(obj("id", "1", "toclevel", "1", "line", word, "anchor", word, "text", str(dict, word)));
            JsonObject o = obj("word", word, "language", q.p("language"));
            o.add("sections", sections);
            return o;
        };
        r.on("GET", "/wiktionary/{language}/{word}", definition);
        r.on("GET", "/wiki/{language}/{word}", definition);
        r.on("GET", "/translate/{word}/{targetLanguage}", q -> {
            String word = q.p("word").toLowerCase(Locale.ROOT), target = q.p("targetLanguage").toLowerCase(Locale.ROOT);
            JsonObject t = s.seed.getAsJsonObject("translations").getAsJsonObject(word);
            String source = s.seed.getAsJsonObject("dictionary").entrySet().stream().filter(e -> e.getValue().getAsJsonObject().has(word))
                    .map(Map.Entry::getKey).findFirst().orElse("en");
            if (t == null || !t.has(target) && !target.equals(source)) throw new ApiError(404, "ERROR_NO_TRANSLATION", "No translation of " + word + " to " + target);
            JsonObject o = obj("word", word, "detectedLanguage", source, "targetLanguage", target, "translatedText", t.has(target) ? str(t, target) : word);
            JsonArray langs = new JsonArray();
            for (String[] l : new String[][]{{"en", "English"}, {"es", "Spanish"}, {"fr", "French"}}) langs.add(obj("language", l[0], "name", l[1]));
            o.add("languages", langs);
            return o;
        });
        r.on("GET", "/covers/{name}", q -> new LibraryServer.Bytes("image/png", Placeholders.png(q.p("name"))));
        for (Map.Entry<String, JsonElement> page : s.seed.getAsJsonObject("pages").entrySet())
            for (String path : new String[]{"/" + page.getKey(), "/info/" + page.getKey()})
                r.on("GET", path, q -> new LibraryServer.Bytes("text/html; charset=utf-8",
                        page.getValue().getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        r.on("GET", "/bookclub/auth/tokenin/{token}", q -> {
            JsonObject p = s.patrons.get(s.tokens.get(q.p("token")));
            if (p == null) throw new ApiError(401, "ERROR_INVALID_TOKEN", "Unknown book club token");
            return new LibraryServer.Bytes("text/html; charset=utf-8", ("<html><body><h1>Book club</h1><p>Welcome, " + str(p, "name")
                    + ".</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        r.on("GET", "/viewer", q -> {
            String url = q.q("url") == null ? "" : q.q("url").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
            String html = "<html><body><embed src=\"" + url + "\" type=\"application/pdf\" width=\"100%\" height=\"100%\"/>"
                    + "<p><a href=\"" + url + "\">Open the document</a></p></body></html>";
            return new LibraryServer.Bytes("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        r.on("GET", "/files/{recordId}/{file}", q -> {
            JsonObject rec = s.record(q.p("recordId"));
            String file = q.p("file"), ext = file.contains(".") ? file.substring(file.lastIndexOf('.') + 1) : "";
            int track = file.matches("\\d+\\.\\w+") ? Integer.parseInt(file.substring(0, file.indexOf('.'))) : 0;
            int tracks = rec.has("tracks") ? rec.getAsJsonArray("tracks").size() : rec.has("findaway") ? rec.getAsJsonObject("findaway").getAsJsonArray("chapters").size() : 0;
            if (track < 1 || track > tracks) throw new ApiError(404, "ERROR_FILE_NOT_FOUND", "No file " + file);
            return Placeholders.file(rec, s.authorNames(rec), track, ext.equals("mp3") ? "MP3" : "WAV");
        });
    }
}
