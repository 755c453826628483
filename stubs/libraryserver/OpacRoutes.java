// Stand-in for the library's servers: the OPAC API (/opac/api/v2/...) of records, loans, holds, patrons and their lists.
package libraryserver;

import static libraryserver.LibraryState.*;

import com.google.gson.*;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.*;
import java.util.stream.Collectors;

import libraryserver.LibraryServer.ApiError;
import libraryserver.LibraryServer.Req;

final class OpacRoutes {
    private static final String API = "/opac/api/v2";
    private final LibraryState s;
    private final Views v;
    private final Map<String, String> ssoCodes = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, LibraryServer.Bytes> pictures = Collections.synchronizedMap(new HashMap<>());

    OpacRoutes(LibraryState s) {
        this.s = s;
        this.v = new Views(s);
    }

    void register(LibraryServer r) {
        sessions(r);
        patrons(r);
        records(r);
        lending(r);
        favorites(r);
        notifications(r);
        suggestions(r);
        lists(r);
        gamification(r);
        challenges(r);
    }

    private static String firstNonEmpty(String... values) {
        for (String x : values) if (x != null && !x.isEmpty()) return x;
        return null;
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) throw new ApiError(400, "ERROR_MISSING_FIELD", "Missing " + name);
        return value;
    }

    // ---- libraries, login, configuration, catalog front page --------------------------------------------------

    private void sessions(LibraryServer r) {
        r.on("GET", API + "/libraries", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : s.libraries.values())
                out.add(obj("id", str(l, "id"), "clientId", str(l, "id"), "name", str(l, "name"), "url", q.base().replaceAll("/$", ""), "sso", null,
                        "logo", q.base() + "covers/" + str(l, "id") + ".png", "maxDevices", num(l, "maxDevices")));
            return out;
        });
        r.on("GET", API + "/configuration", q -> {
            String lib = firstNonEmpty(q.q("libraryId"), q.q("clientId"), s.libraries.keySet().iterator().next());
            return Views.based(s.configuration(lib), q.base());
        });
        r.on("POST", API + "/login", q -> s.login(required(firstNonEmpty(q.f("username"), q.f("user"), q.f("cardNumber")), "username"),
                required(q.f("password"), "password"), firstNonEmpty(q.f("libraryId"), q.f("partnerLibraryId")), q.f("deviceId"), q.f("deviceName")));
        // SSO stand-in: the library's login page (card and password) hands a one-time code to the app's redirect URI.
        r.on("GET", API + "/login/external/{type}", q -> obj("url", q.base() + "opac/sso/" + q.p("type") + "?redirect_uri="
                + java.net.URLEncoder.encode(required(q.q("redirect_uri"), "redirect_uri"), java.nio.charset.StandardCharsets.UTF_8)));
        r.on("GET", "/opac/sso/{type}", q -> {
            String back = required(q.q("redirect_uri"), "redirect_uri"), user = q.q("username");
            String page = user == null ? "<form method='get'><input type='hidden' name='redirect_uri' value='" + back
                    + "'><input name='username'><input name='password' type='password'><button>Sign in</button></form>"
                    : "<a href='" + back + "?code=" + ssoCode(s.login(user, firstNonEmpty(q.q("password"), ""), null, null, null)) + "'>Continue</a>";
            return new LibraryServer.Bytes("text/html; charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        r.on("POST", API + "/login/token", q -> ssoSession(required(q.f("code"), "code")));
        r.on("POST", API + "/login/external/{type}", q -> ssoSession(required(firstNonEmpty(str(q.jsonObject(), "code"),
                str(q.jsonObject(), "ticket")), "code")));
        r.on("POST", API + "/login/forgot", q -> {
            String id = required(q.f("identifier"), "identifier");
            JsonObject p = s.patrons.values().stream().filter(x -> id.equalsIgnoreCase(str(x, "email")) || id.equals(str(x, "cardNumber")))
                    .findFirst().orElseThrow(() -> new ApiError(404, "RESULT_ERROR_USUARIO_NOT_FOUND", "No patron with that card or e-mail"));
            Long last = s.recoverRequests.get(str(p, "id"));
            if (last != null && now() - last < 10 * 60 * 1000L)
                throw new ApiError(409, "RESULT_ERROR_HAS_RECUERDO_RECIENTE", "A reminder was sent a few minutes ago");
            s.recoverRequests.put(str(p, "id"), now());
            return obj("sent", true, "email", str(p, "email"));
        });
        r.on("GET", API + "/code/validate", q -> {
            String code = required(q.q("code"), "code");
            for (JsonObject l : s.libraries.values())
                if (strs(l, "registrationCodes").contains(code)) return obj("valid", true, "libraryId", str(l, "id"));
            throw new ApiError(404, "ERROR_INVALID_CODE", "Unknown registration code");
        });
        r.on("POST", API + "/register", this::register);
        r.on("GET", API + "/auth/token/{userId}", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            String token = java.util.UUID.randomUUID().toString();
            s.tokens.put(token, pid);
            return new JsonPrimitive(token);
        });
    }

    /** The named part of a multipart/form-data body, with its content type. */
    private static LibraryServer.Bytes multipartFile(Req q, String name) {
        String type = q.header("Content-Type"), body = new String(q.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (type == null || !type.contains("boundary=")) throw new ApiError(400, "ERROR_BAD_REQUEST", "A multipart body is expected");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"" + name + "\"")) continue;
            String head = part.substring(0, end).toLowerCase(Locale.ROOT);
            String partType = head.contains("content-type:") ? head.substring(head.indexOf("content-type:") + 13).trim().split("\r\n")[0] : "application/octet-stream";
            String data = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            return new LibraryServer.Bytes(partType, data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        throw new ApiError(400, "ERROR_MISSING_FIELD", "Missing part " + name);
    }

    private String ssoCode(JsonObject session) {
        String code = java.util.UUID.randomUUID().toString();
        ssoCodes.put(code, str(session, "userId"));
        return code;
    }

    private JsonObject ssoSession(String code) {
        String pid = ssoCodes.remove(code);
        if (pid == null) throw new ApiError(401, "ERROR_INVALID_CODE", "Unknown or used sign-in code");
        return s.session(s.patron(pid), null);
    }

    private Object register(Req q) {
        JsonElement body = q.json();
        if (!body.isJsonArray()) throw new ApiError(400, "ERROR_BAD_REQUEST", "A list of fields is expected");
        Map<String, String> f = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray()) f.put(str(e.getAsJsonObject(), "type").toLowerCase(Locale.ROOT), str(e.getAsJsonObject(), "value"));
        String lib = null;
        if (q.q("code") != null) {
            for (JsonObject l : s.libraries.values()) if (strs(l, "registrationCodes").contains(q.q("code"))) lib = str(l, "id");
            if (lib == null) throw new ApiError(404, "ERROR_INVALID_CODE", "Unknown registration code");
        }
        lib = firstNonEmpty(lib, f.get("libraryid"), f.get("clientid"), s.libraries.keySet().iterator().next());
        s.library(lib);
        JsonObject form = s.configuration(lib).getAsJsonObject("signUp");
        if (q.q("code") == null && form != null && bool(form, "codeRequired"))
            throw new ApiError(403, "ERROR_CODE_REQUIRED", "This library registers patrons with a registration code");
        String email = required(f.get("email"), "email"), password = required(f.get("password"), "password");
        if (s.patrons.values().stream().anyMatch(p -> str(p, "email").equalsIgnoreCase(email)))
            throw new ApiError(409, "ERROR_USER_EXISTS", "A patron with that e-mail already exists");
        if (password.length() < 4) throw new ApiError(400, "ERROR_PASSWORD_TOO_SHORT", "The password needs 4 characters or more");
        String id = s.nextId();
        String card = firstNonEmpty(f.get("cardnumber"), f.get("card"), "9" + id);
        String name = firstNonEmpty(f.get("name"), (firstNonEmpty(f.get("firstname"), "") + " " + firstNonEmpty(f.get("lastname"), "")).trim(), email);
        s.patrons.put(id, obj("id", id, "libraryId", lib, "cardNumber", card, "password", password, "name", name, "email", email,
                "locale", firstNonEmpty(f.get("locale"), "en"), "suspended", false));
        return obj("userId", id, "cardNumber", card, "status", "ACTIVE");
    }

    // ---- patron profile, settings, picture -------------------------------------------------------------------

    JsonObject patronView(JsonObject p, String base) {
        String id = str(p, "id");
        JsonObject lib = s.libraryOf(p);
        return obj("id", id, "userId", id, "patronId", id, "cardNumber", str(p, "cardNumber"), "name", str(p, "name"),
                "email", str(p, "email"), "libraryId", str(lib, "id"), "libraryName", str(lib, "name"), "locale", str(p, "locale"),
                "showRecommendations", !p.has("showRecommendations") || bool(p, "showRecommendations"),
                "termsAccepted", bool(p, "termsAccepted"), "autoAcceptHolds", bool(p, "autoAcceptHolds"),
                "notificationsEnabled", !p.has("notificationsEnabled") || bool(p, "notificationsEnabled"),
                "suspended", bool(p, "suspended"), "activeLoans", s.activeLoans(id).size(), "maxLoans", num(lib, "maxLoans"), "maxHolds", num(lib, "maxHolds"),
                "activeHolds", where(s.holds, h -> str(h, "patronId").equals(id) && live(h)).size());
    }

    private void patrons(LibraryServer r) {
        r.on("GET", API + "/patrons/{userId}", q -> patronView(s.patron(q.p("userId")), q.base()));
        r.on("POST", API + "/patrons/{userId}/config", q -> {
            JsonObject p = s.patron(q.p("userId")), body = q.jsonObject();
            if (body.has("newPassword")) {
                if (!str(body, "currentPassword").equals(str(p, "password")))
                    throw new ApiError(403, "ERROR_WRONG_PASSWORD", "The current password is wrong");
                if (str(body, "newPassword").length() < 4)
                    throw new ApiError(400, "ERROR_PASSWORD_TOO_SHORT", "The password needs 4 characters or more");
                p.addProperty("password", str(body, "newPassword"));
            }
            for (String k : new String[]{"locale"}) if (body.has(k)) p.addProperty(k, str(body, k));
            for (String k : new String[]{"showRecommendations", "termsAccepted", "autoAcceptHolds", "notificationsEnabled", "dataSharing"})
                if (body.has(k)) p.addProperty(k, bool(body, k));
            return patronView(p, q.base());
        });
        r.on("POST", API + "/patrons/{userId}/tutors", q -> {
            JsonObject p = s.patron(q.p("userId"));
            JsonArray emails = q.jsonObject().has("emails") ? q.jsonObject().getAsJsonArray("emails") : new JsonArray();
            for (JsonElement e : emails)
                if (!e.getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "ERROR_INVALID_EMAIL", "Not an e-mail: " + e.getAsString());
            p.add("tutors", emails);
            JsonObject o = obj("userId", str(p, "id"));
            o.add("emails", emails);
            return o;
        });
        r.on("POST", API + "/patrons/{userId}/responses", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            JsonElement body = q.json();
            if (!body.isJsonArray()) throw new ApiError(400, "ERROR_BAD_REQUEST", "A list of responses is expected");
            s.responses.removeIf(x -> str(x, "patronId").equals(pid));
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("patronId", pid);
                s.responses.add(o);
            }
            return body;
        });
        r.on("POST", API + "/patrons/{userId}/responses/skip", q -> {
            JsonObject p = s.patron(q.p("userId"));
            p.addProperty("onboardingSkipped", true);
            return obj("userId", str(p, "id"), "skipped", true);
        });
    }

    // ---- catalog: search, record, availability, reviews, recommendations ---------------------------------

    /** Catalog records matching the text query and the facets ("key:value" pairs joined by ';', ',' or '|'). */
    List<JsonObject> search(String facets, String query, String patronId, String order) {
        String lib = patronId != null && s.patrons.containsKey(patronId) ? str(s.patrons.get(patronId), "libraryId") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : s.records.values()) {
            if (lib != null && s.totalCopies(rec, lib) == 0) continue;
            if (matchesFacets(rec, facets, lib) && matchesText(rec, query)) out.add(rec);
        }
        String o = order == null ? "" : order.toLowerCase(Locale.ROOT);
        if (o.startsWith("titulo") || o.startsWith("autor") || o.startsWith("fechapublicacion")) {
            Comparator<JsonObject> by = o.startsWith("titulo") ? Comparator.comparing((JsonObject x) -> str(x, "title"))
                    : o.startsWith("autor") ? Comparator.comparing((JsonObject x) -> s.authorNames(x)) : Comparator.comparing((JsonObject x) -> str(x, "publishingYear"));
            out.sort(o.endsWith("desc") ? by.reversed() : by);
        } else if (o.startsWith("added") || o.startsWith("date") || o.startsWith("new"))
            out.sort(Comparator.comparing((JsonObject x) -> str(x, "added")).reversed());
        else if (o.startsWith("year")) out.sort(Comparator.comparing((JsonObject x) -> str(x, "publishingYear")).reversed());
        else if (o.startsWith("title")) out.sort(Comparator.comparing((JsonObject x) -> str(x, "title")));
        else if (query != null && !query.isEmpty()) {
            String ql = query.toLowerCase(Locale.ROOT);
            out.sort(Comparator.comparing((JsonObject x) -> !str(x, "title").toLowerCase(Locale.ROOT).contains(ql)));
        }
        return out;
    }

    private boolean matchesText(JsonObject rec, String query) {
        if (query == null || query.isBlank()) return true;
        String hay = String.join(" ", str(rec, "title"), s.authorNames(rec), String.join(" ", strs(rec, "subjects")),
                str(rec, "description"), str(rec, "isbn"), str(rec, "publisher"), str(rec, "narrator")).toLowerCase(Locale.ROOT);
        for (String t : query.toLowerCase(Locale.ROOT).split("\\s+")) if (!t.isEmpty() && !hay.contains(t)) return false;
        return true;
    }

    /** The OPAC index fields the app searches by, as the record fields they stand for. */
    private static final Map<String, String> FACET_FIELDS = Map.of("materia_facet_ss", "subject", "490$a_txt", "collection",
            "524$a_txt", "audience", "thema_facet_ss", "category", "allfields_txt", "text", "ppu_facet_ss", "simultaneoususe",
            "autor", "author");

    private boolean matchesFacets(JsonObject rec, String facets, String lib) {
        if (facets == null || facets.isBlank()) return true;
        for (String pair : facets.split("[;,|]")) {
            int i = pair.indexOf(':') >= 0 ? pair.indexOf(':') : pair.indexOf('=');
            if (i < 0) {
                if (!matchesText(rec, pair)) return false;
                continue;
            }
            String k = FACET_FIELDS.getOrDefault(pair.substring(0, i).trim().toLowerCase(Locale.ROOT), pair.substring(0, i).trim().toLowerCase(Locale.ROOT));
            String val = pair.substring(i + 1).trim().replace("\"", "").toUpperCase(Locale.ROOT);
            if (k.equals("text")) {
                if (!matchesText(rec, val)) return false;
                continue;
            }
            boolean ok;
            switch (k) {
                case "format": case "type":
                    ok = str(rec, "format").toUpperCase(Locale.ROOT).contains(val) || Views.type(str(rec, "format")).equals(val);
                    break;
                case "subject": case "subjects":
                    ok = strs(rec, "subjects").stream().anyMatch(x -> x.equalsIgnoreCase(val));
                    break;
                case "author": case "authorid":
                    ok = strs(rec, "authorIds").stream().anyMatch(x -> x.equalsIgnoreCase(val)) || s.authorNames(rec).toUpperCase(Locale.ROOT).contains(val);
                    break;
                case "list":
                    ok = s.lists.stream().anyMatch(l -> String.valueOf(num(l, "id")).equals(val) && !bool(l, "private")
                            && strs(l, "records").contains(str(rec, "id")));
                    break;
                case "ids":
                    ok = Arrays.asList(val.split("\\+")).contains(str(rec, "id").toUpperCase(Locale.ROOT));
                    break;
                case "simultaneoususe":
                    ok = bool(rec, "simultaneousUse");
                    break;
                case "available":
                    ok = lib == null || (s.freeCopies(rec, lib) > 0) == Boolean.parseBoolean(val.toLowerCase(Locale.ROOT));
                    break;
                default:
                    ok = !rec.has(k) && !rec.has(pair.substring(0, i).trim()) || str(rec, rec.has(k) ? k : pair.substring(0, i).trim()).equalsIgnoreCase(val);
            }
            if (!ok) return false;
        }
        return true;
    }

    private JsonArray facetCounts(List<JsonObject> found) {
        JsonArray out = new JsonArray();
        for (String key : new String[]{"format", "language", "subject"}) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject r : found)
                for (String val : key.equals("subject") ? strs(r, "subjects") : List.of(str(r, key))) counts.merge(val, 1, Integer::sum);
            JsonArray values = new JsonArray();
            counts.forEach((val, n) -> values.add(obj("id", key + ":" + val, "value", val, "name", val, "count", n)));
            out.add(obj("id", key, "name", key, "values", values));
        }
        return out;
    }

    private Object searchAnswer(Req q) {
        String pid = q.q("patronId");
        String query = firstNonEmpty(q.q("query"), q.q("q"));
        if (query == null) query = "";
        List<JsonObject> found;
        if ("true".equalsIgnoreCase(q.q("oplace"))) {
            found = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("marketplace")) {
                JsonObject m = e.getAsJsonObject();
                String hay = (str(m, "title") + " " + str(m, "author") + " " + str(m, "isbn")).toLowerCase(Locale.ROOT);
                if (Arrays.stream(query.toLowerCase(Locale.ROOT).split("\\s+")).allMatch(hay::contains)
                        && matchesFacets(m, q.q("facets"), null)) found.add(m);
            }
        } else {
            found = search(q.q("facets"), query, pid, q.q("order"));
            String collection = q.q("collectionId");
            if (collection != null && !collection.isEmpty()) found = where(found, x -> str(x, "collection").equalsIgnoreCase(collection));
        }
        int offset = q.qi("offset", 0), limit = q.qi("limit", 20);
        JsonArray items = new JsonArray();
        for (JsonObject rec : page(found, offset, limit)) {
            if (s.records.containsKey(str(rec, "id"))) items.add(v.record(rec, q.base(), pid));
            else {
                JsonObject m = rec.deepCopy();
                m.addProperty("recordId", str(rec, "id"));
                m.addProperty("coverURL", q.base() + "covers/" + str(rec, "id") + ".png");
                m.addProperty("inCatalog", s.records.values().stream().anyMatch(x -> str(x, "isbn").equals(str(rec, "isbn"))));
                items.add(m);
            }
        }
        return obj("total", found.size(), "totalRecords", found.size(), "offset", offset, "limit", limit, "query", query,
                "records", items, "items", items, "facets", facetCounts(found));
    }

    private void records(LibraryServer r) {
        r.on("GET", API + "/records", this::searchAnswer);
        r.on("GET", API + "/records/{recordId}", q -> v.record(s.record(q.p("recordId")), q.base(), firstNonEmpty(q.q("patronId"), q.q("userId"))));
        r.on("GET", API + "/records/{recordId}/availability", q ->
                v.availability(s.record(q.p("recordId")), required(q.q("patronId"), "patronId"), q.q("issueDate")));
        r.on("GET", API + "/records/{recordId}/info", q -> {
            JsonObject rec = s.record(q.p("recordId"));
            String format = firstNonEmpty(q.q("format"), str(rec, "format")), pid = q.q("patronId");
            if (pid != null) s.visualizations.add(obj("id", s.nextId(), "recordId", str(rec, "id"), "patronId", str(s.patron(pid), "id"),
                    "type", format, "from", firstNonEmpty(q.q("from"), ""), "date", now(), "hidden", false));
            JsonArray items = new JsonArray();
            JsonArray tracks = rec.has("tracks") ? rec.getAsJsonArray("tracks") : new JsonArray();
            boolean video = format.contains("VIDEO"), image = format.contains("IMAGE");
            JsonArray images = rec.has("images") ? rec.getAsJsonArray("images") : new JsonArray();
            if (image && images.size() == 0) items.add(obj("id", str(rec, "id") + "-1", "order", 1, "title", str(rec, "title"), "format", "IMAGE",
                    "url", Views.cover(q.base(), str(rec, "id"))));
            for (int i = 0; image && i < images.size(); i++)
                items.add(obj("id", str(rec, "id") + "-" + (i + 1), "order", i + 1, "title", str(images.get(i).getAsJsonObject(), "title"),
                        "format", "IMAGE", "url", Views.cover(q.base(), str(rec, "id") + "-" + (i + 1))));
            for (int i = 0; !image && i < tracks.size(); i++) {
                JsonObject t = tracks.get(i).getAsJsonObject();
                items.add(obj("id", str(rec, "id") + "-" + (i + 1), "order", i + 1, "title", str(t, "title"), "duration", num(t, "duration"),
                        "format", video ? "VIDEO_OCS" : "AUDIO_OCS",
                        "url", q.base() + "files/" + str(rec, "id") + "/" + (i + 1) + (video ? ".wav" : ".mp3")));
            }
            if (q.query.size() == 1 && (format.equals("AUDIO_OCS") || format.equals("VIDEO_OCS") || format.equals("IMAGE"))) return items;
            return obj("recordId", str(rec, "id"), "format", format, "title", str(rec, "title"),
                    "url", items.size() > 0 ? str(items.get(0).getAsJsonObject(), "url") : str(rec, "viewerUrl").replace("{base}", q.base()), "items", items);
        });
        r.on("POST", API + "/records/{recordId}/visits", q -> {
            JsonObject rec = s.record(q.p("recordId"));
            String pid = firstNonEmpty(q.f("patronId"), q.q("patronId"));
            JsonObject vis = obj("id", s.nextId(), "recordId", str(rec, "id"), "patronId", pid == null ? "" : pid,
                    "type", firstNonEmpty(q.f("type"), q.q("type"), "VISIT"), "from", firstNonEmpty(q.f("from"), ""), "date", now(), "hidden", false);
            s.visualizations.add(vis);
            return vis;
        });
        r.on("GET", API + "/records/{recordId}/ratings", q ->
                v.rating(s.record(q.p("recordId")).get("id").getAsString(), firstNonEmpty(q.q("patronId"), q.q("userId"))));
        r.on("POST", API + "/records/{recordId}/ratings", q -> {
            String rid = str(s.record(q.p("recordId")), "id"), pid = str(s.patron(required(q.f("userId"), "userId")), "id");
            int rate = Integer.parseInt(required(q.f("rate"), "rate"));
            if (rate < 1 || rate > 5) throw new ApiError(400, "ERROR_BAD_RATE", "A rate goes from 1 to 5");
            s.ratings.removeIf(x -> str(x, "recordId").equals(rid) && str(x, "patronId").equals(pid));
            s.ratings.add(obj("recordId", rid, "patronId", pid, "rate", rate, "date", now()));
            return v.rating(rid, pid);
        });
        r.on("GET", API + "/reviews", q -> {
            String isbn = firstNonEmpty(q.q("isbn"), ""), rid = q.q("recordId");
            return map(where(s.reviews, x -> rid != null ? str(x, "recordId").equals(rid) : str(s.record(str(x, "recordId")), "isbn").equals(isbn)), v::review);
        });
        r.on("POST", API + "/records/{recordId}/comments", q -> {
            String rid = str(s.record(q.p("recordId")), "id"), pid = str(s.patron(required(q.f("userId"), "userId")), "id");
            String text = required(firstNonEmpty(q.f("comment"), q.f("text")), "comment");
            int rate = q.f("rate") == null ? 0 : Integer.parseInt(q.f("rate"));
            boolean first = where(s.reviews, x -> str(x, "patronId").equals(pid)).isEmpty();
            JsonObject review = obj("id", s.nextId(), "recordId", rid, "patronId", pid, "rate", rate, "comment", text, "date", now());
            review.add("votes", new JsonObject());
            s.reviews.add(review);
            if (rate > 0) {
                s.ratings.removeIf(x -> str(x, "recordId").equals(rid) && str(x, "patronId").equals(pid));
                s.ratings.add(obj("recordId", rid, "patronId", pid, "rate", rate, "date", now()));
            }
            JsonObject out = v.review(review);
            out.addProperty("status", "PUBLISHED");
            out.addProperty("badgeKey", first ? "FIRST_REVIEW" : "");
            return out;
        });
        r.on("DELETE", API + "/comments/{commentId}", q -> {
            JsonObject review = s.reviews.stream().filter(x -> str(x, "id").equals(q.p("commentId"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "ERROR_COMMENT_NOT_FOUND", "No comment " + q.p("commentId")));
            String pid = firstNonEmpty(q.q("userId"), q.q("patronId"));
            if (pid != null && !pid.equals(str(review, "patronId"))) throw new ApiError(403, "ERROR_NOT_YOUR_COMMENT", "Only its author removes a comment");
            s.reviews.remove(review);
            return obj("commentId", str(review, "id"), "recordId", str(review, "recordId"), "status", "DELETED", "badgeKey", "");
        });
        r.on("DELETE", API + "/records/{recordId}/comments/{commentId}", q -> {
            JsonObject review = comment(q.p("recordId"), q.p("commentId"));
            String pid = firstNonEmpty(q.q("userId"), q.q("patronId"));
            if (pid != null && !pid.equals(str(review, "patronId"))) throw new ApiError(403, "ERROR_NOT_YOUR_COMMENT", "Only its author removes a comment");
            s.reviews.remove(review);
            return obj("commentId", str(review, "id"), "recordId", str(review, "recordId"), "status", "DELETED", "badgeKey", "");
        });
        r.on("POST", API + "/records/{recordId}/comments/{commentId}/vote", q -> {
            JsonObject review = comment(q.p("recordId"), q.p("commentId"));
            String pid = str(s.patron(required(firstNonEmpty(q.f("userId"), q.f("patronId")), "userId")), "id");
            String vote = firstNonEmpty(q.f("vote"), q.f("like"), q.f("positive"), "true");
            boolean up = !(vote.equalsIgnoreCase("false") || vote.equals("0") || vote.equals("-1") || vote.equalsIgnoreCase("down"));
            review.getAsJsonObject("votes").addProperty(pid, up);
            JsonObject out = v.review(review);
            out.addProperty("status", up ? "LIKED" : "DISLIKED");
            out.addProperty("badgeKey", "");
            return out;
        });
        r.on("GET", API + "/records/{recordId}/related", q -> {
            String rid = str(s.record(q.p("recordId")), "id");
            boolean borrowed = firstNonEmpty(q.q("type"), "").toUpperCase(Locale.ROOT).contains("BORROW");
            List<JsonObject> events = borrowed ? s.loans : s.visualizations;
            Set<String> patrons = events.stream().filter(x -> str(x, "recordId").equals(rid)).map(x -> str(x, "patronId")).collect(Collectors.toSet());
            Map<String, Long> counts = events.stream().filter(x -> patrons.contains(str(x, "patronId")) && !str(x, "recordId").equals(rid)
                    && s.records.containsKey(str(x, "recordId"))).collect(Collectors.groupingBy(x -> str(x, "recordId"), Collectors.counting()));
            List<String> ids = new ArrayList<>(counts.keySet());
            ids.sort(Comparator.comparing((String id) -> counts.get(id)).reversed());
            return map(page(recordsOf(ids), 0, 10), x -> recommended(x, q.base()));
        });
        r.on("GET", API + "/records/{recordId}/physical", q -> {
            JsonObject rec = s.record(q.p("recordId"));
            String id = str(rec, "id"), pid = q.q("patronId");
            JsonArray items = new JsonArray(), fascicles = new JsonArray(), descendants = new JsonArray();
            if (LibraryState.isPhysical(rec)) for (String lib : s.libraries.keySet()) {
                int total = s.totalCopies(rec, lib), free = s.freeCopies(rec, lib);
                if (total == 0) continue;
                boolean held = pid != null && s.queue(id, lib).stream().anyMatch(h -> str(h, "patronId").equals(pid));
                items.add(obj("id", id + "-" + lib, "libraryName", str(s.library(lib), "name"), "location", str(rec, "location"),
                        "code", lib + "/" + id, "copies", total, "availableCopies", free, "loanStatus", free > 0 ? "AVAILABLE" : "ALREADY_ON_LOAN",
                        "holdStatus", held ? "ALREADY_HELD" : free > 0 ? "AVAILABLE" : "UNDEFINED"));
            }
            if (rec.has("issues")) for (JsonElement e : rec.getAsJsonArray("issues"))
                fascicles.add(obj("id", id + "-" + e.getAsString(), "title", str(rec, "title"), "issueDate", e.getAsString(),
                        "loanStatus", s.records.containsKey(id) ? "AVAILABLE" : "UNDEFINED"));
            for (JsonObject x : s.records.values())
                if (id.equals(str(x, "parentRecordId"))) descendants.add(obj("recordId", str(x, "id"), "title", str(x, "title")));
            JsonObject out = new JsonObject();
            out.add("physicalItems", items);
            out.add("magazineItems", fascicles);
            out.add("descendantItems", descendants);
            return out;
        });
        r.on("GET", API + "/records/{recordId}/preview", q -> {
            JsonObject rec = s.record(q.p("recordId"));
            String kind = Views.fileKind(str(rec, "format"));
            if (kind.isEmpty() || kind.equals("FINDAWAY")) throw new ApiError(404, "ERROR_NO_PREVIEW", "This title has no preview");
            String issue = firstNonEmpty(q.q("issueDate"), "");
            String url = rec.has("tracks") ? q.base() + "files/" + str(rec, "id") + "/1." + kind.toLowerCase(Locale.ROOT)
                    : q.base() + "opac/api/v2/records/" + str(rec, "id") + "/preview/content";
            return obj("recordId", str(rec, "id"), "issueDate", issue, "url", url);
        });
        r.on("GET", API + "/records/{recordId}/preview/content", q -> {
            JsonObject rec = s.record(q.p("recordId"));
            return Placeholders.file(rec, s.authorNames(rec), 1, "");
        });
        r.on("GET", API + "/catalog", q -> {
            String pid = q.q("patronId");
            JsonArray sections = new JsonArray();
            Map<String, List<JsonObject>> byCollection = new LinkedHashMap<>();
            for (JsonObject rec : search("", "", pid, "added")) byCollection.computeIfAbsent(str(rec, "collection"), k -> new ArrayList<>()).add(rec);
            byCollection.forEach((name, recs) -> sections.add(obj("id", "collection:" + name, "title", name, "total", recs.size(),
                    "records", map(page(recs, 0, 10), x -> v.record(x, q.base(), pid)))));
            for (JsonObject l : where(s.lists, l -> !bool(l, "private")))
                sections.add(obj("id", "list:" + num(l, "id"), "title", str(l, "name"), "total", strs(l, "records").size(),
                        "list", obj("listId", num(l, "id")), "records", map(recordsOf(strs(l, "records")), x -> v.record(x, q.base(), pid))));
            return obj("items", sections, "refreshSeconds", 3600);
        });
        r.on("GET", API + "/patrons/{patronId}/recommendations", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            List<String> seen = new ArrayList<>();
            for (JsonObject l : where(s.loans, x -> str(x, "patronId").equals(pid))) seen.add(str(l, "recordId"));
            for (JsonObject f : where(s.favorites, x -> str(x, "patronId").equals(pid))) seen.add(str(f, "recordId"));
            List<String> subjects = seen.stream().flatMap(id -> strs(s.record(id), "subjects").stream()).collect(Collectors.toList());
            List<JsonObject> picks = search("", "", pid, "added").stream().filter(x -> !seen.contains(str(x, "id")))
                    .sorted(Comparator.comparing((JsonObject x) -> strs(x, "subjects").stream().noneMatch(subjects::contains)))
                    .collect(Collectors.toList());
            return map(page(picks, 0, 10), x -> recommended(x, q.base()));
        });
    }

    private List<JsonObject> recordsOf(List<String> recordIds) {
        return recordIds.stream().filter(s.records::containsKey).map(s.records::get).collect(Collectors.toList());
    }

    private JsonObject recommended(JsonObject rec, String base) {
        JsonObject o = v.record(rec, base, null);
        o.addProperty("coverImageUrl", Views.cover(base, str(rec, "id")));
        return o;
    }

    private JsonObject comment(String recordId, String commentId) {
        return s.reviews.stream().filter(x -> str(x, "id").equals(commentId) && str(x, "recordId").equals(recordId)).findFirst()
                .orElseThrow(() -> new ApiError(404, "ERROR_COMMENT_NOT_FOUND", "No comment " + commentId));
    }

    // ---- loans, holds, histories --------------------------------------------------------------------------

    private void lending(LibraryServer r) {
        LibraryServer.Handler checkout = q -> {
            String pid = required(firstNonEmpty(q.f("patronId"), q.q("patronId")), "patronId");
            s.checkToken(firstNonEmpty(q.header("OAuth-Token"), q.header("oauthToken")), pid);
            return v.loan(s.checkout(q.p("recordId"), pid, q.f("issueDate")), q.base());
        };
        r.on("POST", API + "/records/{recordId}/checkout", checkout);
        r.on("POST", API + "/records/{recordId}/hold", q -> {
            String pid = required(firstNonEmpty(q.f("patronId"), q.q("patronId")), "patronId");
            s.checkToken(firstNonEmpty(q.header("OAuth-Token"), q.header("oauthToken")), pid);
            return v.hold(s.placeHold(q.p("recordId"), pid, q.f("issueDate")), q.base());
        });
        r.on("GET", API + "/patrons/{userId}/checkouts", q -> {
            String pid = str(s.patron(q.p("userId")), "id"), rid = q.q("recordId");
            s.tick();
            return map(where(s.activeLoans(pid), l -> rid == null || str(l, "recordId").equals(rid)), l -> v.loan(l, q.base()));
        });
        r.on("POST", API + "/checkouts/{checkoutId}/renew", q -> {
            s.checkToken(q.header("OAuth-Token"), q.f("patronId"));
            JsonObject o = v.loan(s.renew(q.p("checkoutId"), q.f("patronId")), q.base());
            o.addProperty("status", "RENEWED");
            return o;
        });
        r.on("POST", API + "/checkouts/{checkoutId}/return", q -> v.loan(s.giveBack(q.p("checkoutId"), q.f("patronId")), q.base()));
        r.on("GET", API + "/checkouts/{checkoutId}/download", q -> {
            JsonObject l = s.loan(q.p("checkoutId"), q.q("patronId"));
            if (!"ACTIVE".equals(str(l, "status"))) throw new ApiError(410, "ERROR_CHECKOUT_NOT_ACTIVE", "The loan has ended");
            if ("true".equals(q.q("extractUrl"))) return obj("url", q.base() + "opac/api/v2/checkouts/" + str(l, "id") + "/download");
            return Placeholders.file(s.record(str(l, "recordId")), s.authorNames(s.record(str(l, "recordId"))), 1, "");
        });
        r.on("GET", API + "/records/{recordId}/download", q -> {
            String pid = required(firstNonEmpty(q.q("patronId"), q.f("patronId")), "patronId");
            s.checkToken(q.header("Authorization"), pid);
            s.tick();
            JsonObject l = s.activeLoans(pid).stream().filter(x -> str(x, "recordId").equals(q.p("recordId"))).findFirst()
                    .orElseThrow(() -> new ApiError(403, "ERROR_NO_CHECKOUT", "The patron has not borrowed this title"));
            return Placeholders.file(s.record(str(l, "recordId")), s.authorNames(s.record(str(l, "recordId"))), 1, "");
        });
        r.on("GET", API + "/checkouts/{checkoutId}/findaway", q -> {
            JsonObject l = s.loan(q.p("checkoutId"), q.q("patronId")), rec = s.record(str(l, "recordId"));
            if (!rec.has("findaway")) throw new ApiError(404, "ERROR_NOT_FINDAWAY", "This loan is not a Findaway audiobook");
            if (!"ACTIVE".equals(str(l, "status"))) throw new ApiError(410, "ERROR_CHECKOUT_NOT_ACTIVE", "The loan has ended");
            LibraryState.checkLicence(rec);
            return findawayResources(l, rec, q.base());
        });
        r.on("GET", API + "/patrons/{userId}/checkouts/history", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            s.tick();
            List<JsonObject> past = where(s.loans, l -> str(l, "patronId").equals(pid) && !"ACTIVE".equals(str(l, "status")) && !bool(l, "hidden"));
            past.sort(Comparator.comparing((JsonObject l) -> num(l, "returnDate")).reversed());
            return map(page(past, q.qi("offset", 0), q.qi("limit", 20)), l -> v.loan(l, q.base()));
        });
        r.on("PUT", API + "/patrons/{patronId}/checkouts/{checkoutId}/hide", q -> {
            JsonObject l = s.loan(q.p("checkoutId"), q.p("patronId"));
            if ("ACTIVE".equals(str(l, "status"))) throw new ApiError(409, "ERROR_CHECKOUT_NOT_ENDED", "An active loan is not in the history");
            l.addProperty("hidden", true);
            return v.loan(l, q.base());
        });
        r.on("GET", API + "/patrons/{userId}/visualizations/history", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            List<JsonObject> mine = where(s.visualizations, x -> str(x, "patronId").equals(pid) && !bool(x, "hidden"));
            mine.sort(Comparator.comparing((JsonObject x) -> num(x, "date")).reversed());
            return obj("total", mine.size(), "items", map(page(mine, q.qi("offset", 0), q.qi("limit", 20)), x -> visualization(x, q.base())));
        });
        r.on("PUT", API + "/patrons/{patronId}/visualizations/{visualizationHistoryId}/hide", q -> {
            String pid = q.p("patronId"), type = q.q("type");
            JsonObject x = s.visualizations.stream().filter(o -> str(o, "id").equals(q.p("visualizationHistoryId")) && str(o, "patronId").equals(pid)
                    && (type == null || type.isEmpty() || str(o, "type").equalsIgnoreCase(type))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "ERROR_VISUALIZATION_NOT_FOUND", "No such visualization"));
            x.addProperty("hidden", true);
            return visualization(x, q.base());
        });
        r.on("GET", API + "/patrons/{userId}/holds", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            s.tick();
            List<JsonObject> mine = where(s.holds, h -> str(h, "patronId").equals(pid) && live(h));
            return map(page(mine, q.qi("offset", 0), q.qi("limit", 20)), h -> v.hold(h, q.base()));
        });
        r.on("POST", API + "/holds/{holdId}/cancel", q -> v.hold(s.cancelHold(q.p("holdId")), q.base()));
    }

    private JsonObject visualization(JsonObject x, String base) {
        JsonObject o = v.record(s.record(str(x, "recordId")), base, null);
        for (String k : new String[]{"id", "type", "from", "date", "hidden"}) o.add(k, x.get(k));
        o.addProperty("visualizationHistoryId", str(x, "id"));
        return o;
    }

    private JsonObject findawayResources(JsonObject loan, JsonObject rec, String base) {
        JsonObject fw = rec.getAsJsonObject("findaway");
        JsonArray chapters = new JsonArray();
        for (JsonElement e : fw.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            chapters.add(obj("contentId", str(fw, "contentId"), "chapter_number", num(c, "chapter"), "part_number", num(c, "part"),
                    "duration", num(c, "duration"), "title", str(c, "title")));
        }
        JsonObject book = obj("id", str(fw, "contentId"), "title", str(rec, "title"), "sub_title", "", "publisher", str(rec, "publisher"),
                "description", str(rec, "description"), "language", str(rec, "language"), "runtime", str(fw, "runtime"),
                "cover_url", Views.cover(base, str(rec, "id")), "sample_url", base + "files/" + str(rec, "id") + "/1.mp3",
                "drm_free", false, "chapterized", true, "street_date", str(rec, "publishingYear") + "-01-01",
                "modified_date", str(rec, "added"), "copyright", str(rec, "publishingYear") + " " + str(rec, "publisher"),
                "abridgement", "Unabridged", "grade_level", "", "metadata_sig", Integer.toHexString(str(rec, "id").hashCode()),
                "actual_size", Placeholders.wav(1).length * (long) chapters.size());
        book.add("chapters", chapters);
        book.add("authors", array(Arrays.asList(s.authorNames(rec).split(", "))));
        book.add("narrators", array(List.of(str(rec, "narrator"))));
        for (String k : new String[]{"series", "bisac_codes", "awards"}) book.add(k, new JsonArray());
        return obj("otk_loan_id", Integer.parseInt(str(loan, "id")), "audiobook", obj("audiobook", book),
                "checkout", obj("account_id", str(fw, "accountId"), "checkout_id", "fw-" + str(loan, "id"), "content_id", str(fw, "contentId"),
                        "license_id", str(fw, "licenseId"), "nubeplayer_url", base + "files/" + str(rec, "id") + "/1.mp3"));
    }

    // ---- favorites -------------------------------------------------------------------------------------------

    private List<JsonObject> favoritesOf(String pid) {
        return where(s.favorites, f -> str(f, "patronId").equals(pid));
    }

    private void favorites(LibraryServer r) {
        r.on("GET", API + "/patrons/{patronId}/paginated-favorites", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            List<JsonObject> mine = favoritesOf(pid);
            return obj("total", mine.size(), "favorites", map(page(mine, q.qi("offset", 0), q.qi("limit", 20)), f -> v.favorite(f, q.base())));
        });
        r.on("GET", API + "/patrons/{userId}/favorites", q -> {
            String pid = str(s.patron(q.p("userId")), "id"), rid = q.q("resourceId");
            List<JsonObject> mine = where(favoritesOf(pid), f -> rid == null || str(f, "recordId").equals(rid));
            return map(page(mine, q.qi("offset", 0), q.qi("limit", 0)), f -> v.favorite(f, q.base()));
        });
        r.on("POST", API + "/patrons/{userId}/favorites", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            String rid = str(s.record(required(firstNonEmpty(q.f("resourceId"), q.f("recordId")), "resourceId")), "id");
            if (favoritesOf(pid).stream().anyMatch(f -> str(f, "recordId").equals(rid)))
                throw new ApiError(409, "ERROR_ALREADY_FAVORITE", "The title is already a favorite");
            JsonObject f = obj("id", s.nextId(), "patronId", pid, "recordId", rid, "date", now());
            s.favorites.add(f);
            return v.favorite(f, q.base());
        });
        r.on("DELETE", API + "/patrons/{userId}/favorites", q -> {
            String pid = str(s.patron(q.p("userId")), "id"), rid = q.q("resourceId");
            if (rid != null && favoritesOf(pid).stream().noneMatch(f -> str(f, "recordId").equals(rid)))
                throw new ApiError(404, "ERROR_FAVORITE_NOT_FOUND", "The title is not a favorite");
            List<JsonObject> gone = where(favoritesOf(pid), f -> rid == null || str(f, "recordId").equals(rid));
            s.favorites.removeAll(gone);
            return map(gone, f -> v.favorite(f, q.base()));
        });
    }

    // ---- notifications ---------------------------------------------------------------------------------------

    private List<JsonObject> notificationsOf(String pid, boolean unreadOnly) {
        List<JsonObject> mine = where(s.notifications, n -> str(n, "patronId").equals(pid) && (!unreadOnly || !bool(n, "read")));
        mine.sort(Comparator.comparing((JsonObject n) -> num(n, "date")).reversed());
        return mine;
    }

    private List<String> ids(Req q) {
        JsonElement body = q.json();
        if (!body.isJsonArray()) throw new ApiError(400, "ERROR_BAD_REQUEST", "A list of ids is expected");
        List<String> out = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    private void notifications(LibraryServer r) {
        r.on("GET", API + "/patrons/{userId}/notifications/unread", q -> {
            s.tick();
            return array(notificationsOf(str(s.patron(q.p("userId")), "id"), true));
        });
        r.on("GET", API + "/patrons/{userId}/notifications", q -> {
            s.tick();
            return array(page(notificationsOf(str(s.patron(q.p("userId")), "id"), false), q.qi("offset", 0), q.qi("limit", 0)));
        });
        r.on("POST", API + "/patrons/{userId}/notifications/read", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            List<String> ids = ids(q);
            for (JsonObject n : notificationsOf(pid, false)) if (ids.contains(str(n, "id"))) n.addProperty("read", true);
            return new JsonPrimitive(true);
        });
        r.on("PUT", API + "/patrons/{userId}/notifications", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            List<String> ids = ids(q);
            return new JsonPrimitive(s.notifications.removeIf(n -> str(n, "patronId").equals(pid) && ids.contains(str(n, "id"))));
        });
        r.on("POST", API + "/patrons/{userId}/notifications/{notificationId}/read", q -> {
            notification(q).addProperty("read", true);
            return null;
        });
        r.on("DELETE", API + "/patrons/{userId}/notifications/{notificationId}", q -> {
            s.notifications.remove(notification(q));
            return null;
        });
    }

    private JsonObject notification(Req q) {
        String pid = str(s.patron(q.p("userId")), "id");
        return notificationsOf(pid, false).stream().filter(n -> str(n, "id").equals(q.p("notificationId"))).findFirst()
                .orElseThrow(() -> new ApiError(404, "ERROR_NOTIFICATION_NOT_FOUND", "No notification " + q.p("notificationId")));
    }

    // ---- purchase suggestions ----------------------------------------------------------------------------

    // A suggestion names its title by record id or ISBN: the ISBN of a catalog or marketplace record
    private String isbnOf(String recordId) {
        if (s.records.containsKey(recordId)) return firstNonEmpty(str(s.records.get(recordId), "isbn"), "");
        for (JsonElement e : s.seed.getAsJsonArray("marketplace"))
            if (str(e.getAsJsonObject(), "id").equals(recordId)) return firstNonEmpty(str(e.getAsJsonObject(), "isbn"), "");
        return "";
    }

    private void suggestions(LibraryServer r) {
        r.on("GET", API + "/patrons/{userId}/suggestions", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            return array(where(s.suggestions, x -> str(x, "userId").equals(pid)));
        });
        r.on("POST", API + "/patrons/{userId}/suggestions", q -> {
            JsonObject p = s.patron(q.p("userId")), body = q.jsonObject();
            String pid = str(p, "id"), info = firstNonEmpty(str(body, "nInf"), str(body, "recordId"), str(body, "isbn"));
            required(firstNonEmpty(str(body, "title"), info), "title");
            if (info != null && s.suggestions.stream().anyMatch(x -> str(x, "userId").equals(pid) && str(x, "nInf").equals(info)))
                throw new ApiError(409, "ERROR_SUGGESTION_EXISTS", "The patron already suggested this title");
            long now = now();
            JsonObject sug = obj("id", Integer.parseInt(s.nextId()), "userId", pid, "clientCode", str(p, "libraryId"),
                    "nInf", info == null ? "" : info, "title", str(body, "title"), "author", str(body, "author"),
                    "status", "PENDING", "creationDate", now, "modificationDate", now);
            s.suggestions.add(sug);
            return sug;
        });
        r.on("DELETE", API + "/patrons/{userId}/suggestions/{id}", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            JsonObject sug = s.suggestions.stream().filter(x -> str(x, "userId").equals(pid) && str(x, "id").equals(q.p("id"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "ERROR_SUGGESTION_NOT_FOUND", "No suggestion " + q.p("id")));
            s.suggestions.remove(sug);
            JsonObject out = sug.deepCopy();
            out.addProperty("status", "DELETED");
            return out;
        });
        r.on("GET", API + "/suggestions", q -> {
            JsonObject out = new JsonObject();
            for (String id : firstNonEmpty(q.q("recordId"), "").split(","))
                if (!id.isEmpty()) {
                    String isbn = isbnOf(id);
                    out.addProperty(id, where(s.suggestions, x -> str(x, "nInf").equals(id) || (!isbn.isEmpty() && str(x, "nInf").equals(isbn))).size());
                }
            return out;
        });
        r.on("GET", API + "/suggestions/check", q -> {
            JsonObject out = new JsonObject();
            for (String isbn : firstNonEmpty(q.q("isbn"), "").split(","))
                if (!isbn.isEmpty()) out.addProperty(isbn, s.records.values().stream().anyMatch(x -> str(x, "isbn").equals(isbn)));
            return out;
        });
    }

    // ---- user lists and follows ----------------------------------------------------------------------------

    private JsonObject list(int id) {
        return s.lists.stream().filter(l -> num(l, "id") == id).findFirst()
                .orElseThrow(() -> new ApiError(404, "ERROR_LIST_NOT_FOUND", "No list " + id));
    }

    private JsonObject ownList(String pid, String listId) {
        JsonObject l = list(Integer.parseInt(listId));
        if (!str(l, "ownerId").equals(str(s.patron(pid), "id"))) throw new ApiError(403, "ERROR_NOT_YOUR_LIST", "Only its owner changes a list");
        return l;
    }

    private void applyListForm(JsonObject l, Req q) {
        if (q.f("listName") != null) l.addProperty("name", q.f("listName"));
        if (q.f("listDescription") != null) l.addProperty("description", q.f("listDescription"));
        if (q.f("privateList") != null) l.addProperty("private", Boolean.parseBoolean(q.f("privateList")));
        if (q.f("selectedCoverIdx") != null) l.addProperty("selectedCoverIdx", Integer.parseInt(q.f("selectedCoverIdx")));
    }

    private JsonObject listResult(JsonObject l, String recordId, String status, String base, String pid) {
        return obj("listId", num(l, "id"), "recordId", recordId, "status", status, "total", strs(l, "records").size(), "userList", v.list(l, base, pid));
    }

    private JsonObject followAnswer(JsonObject l, boolean followed, String base, String pid) {
        return obj("listId", num(l, "id"), "followed", followed, "date", now(), "userList", v.list(l, base, pid));
    }

    private void lists(LibraryServer r) {
        r.on("GET", API + "/patrons/{userId}/lists", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            return map(page(where(s.lists, l -> str(l, "ownerId").equals(pid)), q.qi("offset", 0), q.qi("limit", 0)), l -> v.list(l, q.base(), pid));
        });
        r.on("GET", API + "/patrons/{patronId}/lists/followed", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            List<JsonObject> follows = where(s.listFollows, f -> str(f, "patronId").equals(pid));
            return obj("total", follows.size(), "items", map(page(follows, q.qi("offset", 0), q.qi("limit", 0)), f ->
                    obj("listId", num(f, "listId"), "date", num(f, "date"), "userList", v.list(list((int) num(f, "listId")), q.base(), pid))));
        });
        r.on("POST", API + "/patrons/{patronId}/lists/follow", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            JsonObject l = list(Integer.parseInt(required(q.f("listId"), "listId")));
            if (bool(l, "private")) throw new ApiError(403, "ERROR_LIST_PRIVATE", "A private list is not followed");
            if (str(l, "ownerId").equals(pid)) throw new ApiError(409, "ERROR_OWN_LIST", "Own lists are not followed");
            if (s.listFollows.stream().noneMatch(f -> str(f, "patronId").equals(pid) && num(f, "listId") == num(l, "id")))
                s.listFollows.add(obj("patronId", pid, "listId", num(l, "id"), "date", now()));
            return followAnswer(l, true, q.base(), pid);
        });
        r.on("POST", API + "/patrons/{patronId}/lists/unfollow", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            JsonObject l = list(Integer.parseInt(required(q.f("listId"), "listId")));
            if (!s.listFollows.removeIf(f -> str(f, "patronId").equals(pid) && num(f, "listId") == num(l, "id")))
                throw new ApiError(404, "ERROR_NOT_FOLLOWED", "The list is not followed");
            return followAnswer(l, false, q.base(), pid);
        });
        r.on("POST", API + "/patrons/{patronId}/lists/unfollow-all", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            List<JsonObject> mine = where(s.listFollows, f -> str(f, "patronId").equals(pid));
            s.listFollows.removeAll(mine);
            return map(mine, f -> followAnswer(list((int) num(f, "listId")), false, q.base(), pid));
        });
        r.on("POST", API + "/patrons/{patronId}/lists", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            String name = required(q.f("listName"), "listName");
            if (s.lists.stream().anyMatch(l -> str(l, "ownerId").equals(pid) && str(l, "name").equalsIgnoreCase(name)))
                throw new ApiError(409, "ERROR_LIST_EXISTS", "The patron already has a list with that name");
            int id = s.lists.stream().mapToInt(l -> (int) num(l, "id")).max().orElse(0) + 1;
            JsonObject l = obj("id", id, "ownerId", pid, "name", name, "description", "", "private", false, "created", now(), "selectedCoverIdx", 0);
            l.add("records", new JsonArray());
            applyListForm(l, q);
            s.lists.add(l);
            return v.list(l, q.base(), pid);
        });
        r.on("PUT", API + "/patrons/{patronId}/lists/{listId}", q -> {
            JsonObject l = ownList(q.p("patronId"), q.p("listId"));
            required(q.f("listName"), "listName");
            applyListForm(l, q);
            return v.list(l, q.base(), q.p("patronId"));
        });
        r.on("DELETE", API + "/patrons/{patronId}/lists/{listId}", q -> {
            JsonObject l = ownList(q.p("patronId"), q.p("listId"));
            JsonObject out = v.list(l, q.base(), q.p("patronId"));
            s.lists.remove(l);
            s.listFollows.removeIf(f -> num(f, "listId") == num(l, "id"));
            return out;
        });
        r.on("POST", API + "/patrons/{patronsId}/lists/{listId}", q -> {
            JsonObject l = ownList(q.p("patronsId"), q.p("listId"));
            String rid = str(s.record(required(q.f("resourceId"), "resourceId")), "id");
            if (strs(l, "records").contains(rid)) throw new ApiError(409, "ERROR_ALREADY_IN_LIST", "The title is already in the list");
            l.getAsJsonArray("records").add(rid);
            return listResult(l, rid, "ADDED", q.base(), q.p("patronsId"));
        });
        r.on("DELETE", API + "/patrons/{patronsId}/lists/{listId}/{recordId}", q -> {
            JsonObject l = ownList(q.p("patronsId"), q.p("listId"));
            List<String> recs = strs(l, "records");
            String key = q.p("recordId");
            int at = recs.indexOf(key);
            if (at < 0 && key.matches("\\d{1,3}") && Integer.parseInt(key) < recs.size()) at = Integer.parseInt(key);
            if (at < 0) throw new ApiError(404, "ERROR_NOT_IN_LIST", "The title is not in the list");
            String rid = recs.get(at);
            l.getAsJsonArray("records").remove(at);
            return listResult(l, rid, "REMOVED", q.base(), q.p("patronsId"));
        });
        r.on("GET", API + "/lists/{listId}", q -> {
            JsonObject l = list(Integer.parseInt(q.p("listId")));
            String viewer = firstNonEmpty(q.q("patronId"), q.q("userId"), s.tokenOwner(q.header("Authorization")));
            if (bool(l, "private") && !str(l, "ownerId").equals(viewer)) throw new ApiError(403, "ERROR_LIST_PRIVATE", "The list is private");
            return v.list(l, q.base(), viewer);
        });
        r.on("POST", API + "/lists", q -> {
            JsonElement body = q.json();
            List<String> filters = new ArrayList<>();
            if (body.isJsonArray()) for (JsonElement e : body.getAsJsonArray()) filters.add(e.getAsString().toLowerCase(Locale.ROOT));
            List<JsonObject> open = where(s.lists, l -> !bool(l, "private") && filters.stream().allMatch(f ->
                    (str(l, "name") + " " + str(l, "description") + " " + str(l, "id")).toLowerCase(Locale.ROOT).contains(f)));
            JsonArray items = map(page(open, q.qi("offset", 0), q.qi("limit", 20)), l -> v.list(l, q.base(), q.q("patronId")));
            return obj("total", open.size(), "items", items, "lists", items);
        });
        r.on("GET", API + "/patrons/{patronId}/authors/followed", q -> authorsFollowed(str(s.patron(q.p("patronId")), "id")));
        r.on("POST", API + "/patrons/{patronId}/authors/follow", q -> {
            String pid = str(s.patron(q.p("patronId")), "id"), aid = required(q.f("author"), "author");
            if (!s.authors.containsKey(aid)) throw new ApiError(404, "ERROR_AUTHOR_NOT_FOUND", "No author " + aid);
            if (s.authorFollows.stream().noneMatch(f -> str(f, "patronId").equals(pid) && str(f, "authorId").equals(aid)))
                s.authorFollows.add(obj("patronId", pid, "authorId", aid, "date", now()));
            return v.author(aid);
        });
        r.on("POST", API + "/patrons/{patronId}/authors/unfollow", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            List<String> ids = q.fs("author");
            if (ids.isEmpty()) throw new ApiError(400, "ERROR_MISSING_FIELD", "Missing author");
            JsonArray out = new JsonArray();
            for (String aid : ids)
                if (s.authorFollows.removeIf(f -> str(f, "patronId").equals(pid) && str(f, "authorId").equals(aid))) out.add(v.author(aid));
            if (out.size() == 0) throw new ApiError(404, "ERROR_NOT_FOLLOWED", "The author is not followed");
            return out;
        });
        r.on("POST", API + "/patrons/{patronId}/authors/unfollow-all", q -> {
            String pid = str(s.patron(q.p("patronId")), "id");
            JsonArray out = authorsFollowed(pid);
            s.authorFollows.removeIf(f -> str(f, "patronId").equals(pid));
            return out;
        });
    }

    private JsonArray authorsFollowed(String pid) {
        return map(where(s.authorFollows, f -> str(f, "patronId").equals(pid)), f -> v.author(str(f, "authorId")));
    }

    // ---- gamification ---------------------------------------------------------------------

    private void gamification(LibraryServer r) {
        r.on("GET", API + "/patrons/{userId}/badges", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("badges")) {
                JsonObject b = e.getAsJsonObject();
                int done = s.count(pid, str(b, "metric"), 0, Long.MAX_VALUE), goal = (int) num(b, "goal");
                out.add(obj("id", num(b, "id"), "category", num(b, "category"), "title", str(b, "title"), "description", str(b, "description"),
                        "iconPng", q.base() + "covers/badge-" + num(b, "id") + ".png", "iconSvg", "", "timesWon", done >= goal ? 1 : 0,
                        "progress", Math.min(done, goal), "goal", goal));
            }
            return out;
        });
        r.on("GET", API + "/picture", q -> {
            JsonObject p = s.patron(required(q.q("userId"), "userId"));
            String initials = Arrays.stream(str(p, "name").split(" ")).filter(x -> !x.isEmpty()).map(x -> x.substring(0, 1)).collect(Collectors.joining());
            return obj("pictureUrl", pictures.containsKey(str(p, "id")) ? q.base() + "opac/api/v2/patrons/" + str(p, "id") + "/picture" : "",
                    "color", String.format("#%06X", str(p, "id").hashCode() & 0x7F7F7F), "content", initials);
        });
        // The patron's picture: uploaded as the multipart part "picture", served back, deleted.
        r.on("POST", API + "/patrons/{userId}/picture", q -> {
            String pid = str(s.patron(q.p("userId")), "id");
            pictures.put(pid, multipartFile(q, "picture"));
            return obj("url", q.base() + "opac/api/v2/patrons/" + pid + "/picture");
        });
        r.on("GET", API + "/patrons/{userId}/picture", q -> {
            LibraryServer.Bytes b = pictures.get(str(s.patron(q.p("userId")), "id"));
            if (b == null) throw new ApiError(404, "ERROR_PICTURE_NOT_FOUND", "The patron has no picture");
            return b;
        });
        r.on("DELETE", API + "/patrons/{userId}/picture", q -> {
            if (pictures.remove(str(s.patron(q.p("userId")), "id")) == null) throw new ApiError(404, "ERROR_PICTURE_NOT_FOUND", "The patron has no picture");
            return obj("url", "");
        });
        r.on("GET", API + "/patrons/{userId}/scoreDetail", q -> {
            String pid = str(s.patron(q.p("userId")), "id"), month = q.q("month");
            if (month == null || month.isEmpty()) return s.scoreDetail(pid, 0, Long.MAX_VALUE);
            YearMonth ym = month.matches("\\d{1,2}") ? YearMonth.now().withMonth(Integer.parseInt(month)) : YearMonth.parse(month);
            return s.scoreDetail(pid, ym.atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
                    ym.plusMonths(1).atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        });
        r.on("GET", API + "/patrons/{userId}/ranking", q -> {
            JsonObject p = s.patron(q.p("userId"));
            long monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            JsonObject names = new JsonObject();
            for (JsonObject x : s.patrons.values()) names.addProperty(str(x, "id"), str(x, "name"));
            return obj("platformAlltime", ranking(p, null, 0), "platformMonth", ranking(p, null, monthStart),
                    "centerAlltime", ranking(p, str(p, "libraryId"), 0), "centerMonth", ranking(p, str(p, "libraryId"), monthStart), "usersMap", names);
        });
    }

    private JsonObject ranking(JsonObject me, String library, long from) {
        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject p : s.patrons.values()) {
            if (library != null && !str(p, "libraryId").equals(library)) continue;
            slots.add(obj("user", str(p, "id"), "score", num(s.scoreDetail(str(p, "id"), from, Long.MAX_VALUE), "total")));
        }
        slots.sort(Comparator.comparing((JsonObject x) -> num(x, "score")).reversed());
        JsonObject center = null;
        for (int i = 0; i < slots.size(); i++) {
            slots.get(i).addProperty("position", i + 1);
            if (str(slots.get(i), "user").equals(str(me, "id"))) center = slots.get(i);
        }
        return obj("clientCode", library == null ? "" : library, "totalUsers", slots.size(), "center", center, "slots", array(slots));
    }

    // ---- reading challenges (a group is the patron's library; library challenges have no owner) ------------

    private void challenges(LibraryServer r) {
        r.on("GET", API + "/patrons/{userId}/challenges", q -> {
            JsonObject p = s.patron(q.p("userId"));
            return map(where(visibleChallenges(p, str(p, "libraryId")), c -> num(c, "endDate") >= now()), c -> challenge(c, p));
        });
        r.on("GET", API + "/groups/{groupId}/challenges", q -> {
            JsonObject p = s.patron(required(q.q("userId"), "userId"));
            return map(where(visibleChallenges(p, q.p("groupId")), c -> num(c, "endDate") >= now()), c -> challenge(c, p));
        });
        r.on("GET", API + "/groups/{groupId}/challenges/history", q -> {
            JsonObject p = s.patron(required(q.q("userId"), "userId"));
            List<String> roles = Arrays.asList(firstNonEmpty(q.q("roles"), "MANAGER,OWN").split(","));
            List<JsonObject> past = where(visibleChallenges(p, q.p("groupId")), c -> num(c, "endDate") < now()
                    && roles.contains(str(c, "ownerId").isEmpty() ? "MANAGER" : "OWN"));
            past.sort(Comparator.comparing((JsonObject c) -> num(c, "endDate")).reversed());
            int pageNo = q.qi("page", 0), size = Math.max(1, q.qi("size", 20));
            return obj("challenges", map(page(past, pageNo * size, size), c -> challenge(c, p)), "page", pageNo, "total", past.size(),
                    "totalPages", (past.size() + size - 1) / size, "size", size);
        });
        r.on("POST", API + "/groups/{groupId}/challenges", q -> {
            JsonObject p = s.patron(required(q.q("userId"), "userId")), body = q.jsonObject();
            if (!str(p, "libraryId").equals(q.p("groupId"))) throw new ApiError(403, "ERROR_NOT_YOUR_GROUP", "Not a group of the patron");
            required(str(body, "name").trim(), "name");
            if (num(body, "amount") <= 0) throw new ApiError(400, "ERROR_INVALID_AMOUNT", "The amount must be positive");
            if (num(body, "endDate") < now()) throw new ApiError(400, "ERROR_PAST_DEADLINE", "The deadline has passed");
            JsonObject c = obj("id", "C" + s.nextId(), "groupId", q.p("groupId"), "ownerId", str(p, "id"), "name", str(body, "name").trim(),
                    "description", str(body, "description"), "type", firstNonEmpty(str(body, "type"), "READING_TIME_CHALLENGE"),
                    "amount", num(body, "amount"), "startDate", now(), "endDate", num(body, "endDate"));
            s.challenges.add(c);
            return challenge(c, p);
        });
        r.on("DELETE", API + "/groups/{groupId}/challenges/{challengeId}", q -> {
            JsonObject p = s.patron(required(q.q("userId"), "userId"));
            JsonObject c = visibleChallenges(p, q.p("groupId")).stream().filter(x -> str(x, "id").equals(q.p("challengeId"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "ERROR_CHALLENGE_NOT_FOUND", "No challenge " + q.p("challengeId")));
            if (!str(c, "ownerId").equals(str(p, "id"))) throw new ApiError(403, "ERROR_CHALLENGE_BLOCKED", "Only its creator removes a challenge");
            s.challenges.remove(c);
            return "DELETED";
        });
    }

    private List<JsonObject> visibleChallenges(JsonObject p, String groupId) {
        return where(s.challenges, c -> str(c, "groupId").equals(groupId)
                && (str(c, "ownerId").isEmpty() || str(c, "ownerId").equals(str(p, "id"))));
    }

    private JsonObject challenge(JsonObject c, JsonObject p) {
        String pid = str(p, "id");
        long from = num(c, "startDate"), to = num(c, "endDate") + LibraryState.DAY;
        long progress;
        switch (str(c, "type")) {
            case "CHECKOUT_TITLES_CHALLENGE": progress = s.count(pid, "loans", from, to); break;
            case "TITLES_READ_CHALLENGE": progress = where(s.readingEvents, e -> str(e, "userId").equals(pid) && num(e, "dateOpen") >= from
                    && num(e, "dateOpen") < to).stream().map(e -> str(e, "id")).distinct().count(); break;
            default: progress = where(s.readingEvents, e -> str(e, "userId").equals(pid) && num(e, "dateOpen") >= from && num(e, "dateOpen") < to)
                    .stream().mapToLong(e -> Math.max(0, num(e, "dateClose") - num(e, "dateOpen"))).sum() / 60000;
        }
        JsonObject out = c.deepCopy();
        out.addProperty("progress", progress);
        out.addProperty("status", num(c, "endDate") < now() ? "FINISHED" : "ON_GOING");
        out.addProperty("role", str(c, "ownerId").isEmpty() ? "MANAGER" : "OWN");
        out.addProperty("deleteBlocked", !str(c, "ownerId").equals(pid));
        return out;
    }

}
