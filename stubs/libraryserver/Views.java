// Stand-in for the library's servers: the JSON shapes of records, loans, holds, lists... as the app's DTOs read them.
package libraryserver;

import static libraryserver.LibraryState.*;

import com.google.gson.*;

import java.util.*;

final class Views {
    private final LibraryState s;

    Views(LibraryState s) {
        this.s = s;
    }

    static String cover(String base, String recordId) {
        return base + "covers/" + recordId + ".png";
    }

    /** Replaces {base} in seed strings by this server's URL. */
    static JsonElement based(JsonElement e, String base) {
        return LibraryServer.GSON.fromJson(LibraryServer.GSON.toJson(e).replace("{base}", base), JsonElement.class);
    }

    /** The file kind of a format: what a download of it gives. */
    static String fileKind(String format) {
        if (format.contains("PDF")) return "PDF";
        if (format.contains("EPUB") || format.contains("EBOOK")) return "EPUB";
        if (format.contains("VIDEO")) return "WAV";
        if (format.contains("FINDAWAY")) return "FINDAWAY";
        if (format.contains("AUDIO")) return "MP3";
        return "";
    }

    static String type(String format) {
        if (format.contains("MAGAZINE")) return "MAGAZINE";
        if (format.contains("PHYSICAL")) return "PHYSICAL";
        if (format.contains("VIDEO")) return "VIDEO";
        if (format.contains("AUDIO") || format.contains("FINDAWAY")) return "AUDIOBOOK";
        return "EBOOK";
    }

    JsonArray authorsOf(JsonObject r) {
        JsonArray a = new JsonArray();
        for (String id : strs(r, "authorIds")) a.add(author(id));
        return a;
    }

    JsonObject author(String id) {
        JsonObject a = s.authors.get(id);
        long titles = s.records.values().stream().filter(r -> strs(r, "authorIds").contains(id)).count();
        return obj("id", id, "authorId", id, "name", a == null ? id : str(a, "name"), "records", titles);
    }

    /** A catalog record with what the patron (if any) sees of it: copies, queue, own loan and hold. */
    JsonObject record(JsonObject r, String base, String patronId) {
        String id = str(r, "id"), format = str(r, "format");
        JsonObject o = obj("id", id, "recordId", id, "itemId", id, "title", str(r, "title"), "name", str(r, "title"),
                "author", s.authorNames(r), "authorId", strs(r, "authorIds").isEmpty() ? "" : strs(r, "authorIds").get(0),
                "authors", authorsOf(r), "narrator", str(r, "narrator"), "format", format, "primaryFormat", format,
                "secondaryFormat", "", "physicalFormat", str(r, "physicalFormat"), "specialFormat", "", "type", type(format),
                "recordType", type(format), "downloadFormat", fileKind(format), "language", str(r, "language"),
                "publisher", str(r, "publisher"), "publishingYear", str(r, "publishingYear"), "isbn", str(r, "isbn"),
                "description", str(r, "description"), "audience", str(r, "audience"), "collection", str(r, "collection"),
                "category", str(r, "category"), "pages", num(r, "pages"), "location", str(r, "location"),
                "physical", LibraryState.isPhysical(r), "holdable", true, "coverURL", cover(base, id),
                "coverUrl", cover(base, id), "coverImageUrl", cover(base, id), "thumbnailUrl", cover(base, id),
                "addedDate", LibraryState.date(str(r, "added")));
        o.add("isbns", LibraryState.array(str(r, "isbn").isEmpty() ? List.of() : List.of(str(r, "isbn"))));
        o.add("subjects", r.get("subjects"));
        o.add("resourceTypes", LibraryState.array(List.of(format)));
        if (r.has("issues")) o.add("issues", r.get("issues"));
        o.addProperty("totalCheckouts", LibraryState.where(s.loans, l -> str(l, "recordId").equals(id)).size());
        o.addProperty("totalVisits", LibraryState.where(s.visualizations, v -> str(v, "recordId").equals(id)).size());
        o.add("rating", rating(id, patronId));
        String libraryId = patronId == null || !s.patrons.containsKey(patronId) ? null : str(s.patrons.get(patronId), "libraryId");
        for (String k : new String[]{"totalCopies", "availableCopies", "holdsCount"}) o.addProperty(k, 0);
        if (libraryId != null) o.add("availability", availability(r, patronId, ""));
        o.addProperty("authorFollowed", patronId != null && s.authorFollows.stream().anyMatch(f -> str(f, "patronId").equals(patronId)
                && strs(r, "authorIds").contains(str(f, "authorId"))));
        o.addProperty("simultaneousUse", bool(r, "simultaneousUse"));
        for (String k : new String[]{"viewerUrl", "imageType", "clubId", "sourceId"})
            if (r.has(k)) o.addProperty(k, str(r, k).replace("{base}", base));
        o.add("loanOptions", LibraryState.array(LibraryState.isPhysical(r) ? List.of("HOLD") : List.of("LOAN", "HOLD")));
        for (String lib : libraryId != null ? List.of(libraryId) : s.libraries.keySet()) {
            o.addProperty("totalCopies", num(o, "totalCopies") + s.totalCopies(r, lib));
            o.addProperty("availableCopies", num(o, "availableCopies") + s.freeCopies(r, lib));
            o.addProperty("holdsCount", num(o, "holdsCount") + s.queue(id, lib).size());
        }
        return o;
    }

    JsonObject availability(JsonObject r, String patronId, String issueDate) {
        String id = str(r, "id");
        JsonObject p = s.patron(patronId);
        String lib = str(p, "libraryId");
        int total = s.totalCopies(r, lib), free = s.freeCopies(r, lib);
        JsonObject loan = s.activeLoans(patronId).stream().filter(l -> str(l, "recordId").equals(id)
                && (issueDate == null || issueDate.isEmpty() || str(l, "issueDate").equals(issueDate))).findFirst().orElse(null);
        List<JsonObject> queue = s.queue(id, lib);
        JsonObject hold = queue.stream().filter(h -> str(h, "patronId").equals(patronId)).findFirst().orElse(null);
        int position = hold == null ? queue.size() + 1 : queue.indexOf(hold) + 1;
        int waitDays = free > 0 || total == 0 ? 0 : (int) (Math.ceil((double) position / total) * num(s.library(lib), "loanDays"));
        boolean licenceOk = !LibraryState.licenceExpired(r);
        JsonObject out = obj("id", id, "recordId", id, "issueDate", issueDate == null ? "" : issueDate, "totalCopies", total,
                "availableCopies", free, "available", free > 0 || (hold != null && bool(hold, "available")),
                "holdsCount", queue.size(), "holdsQueueSize", queue.size(), "waitDays", waitDays,
                "checkedOut", loan != null, "onLoan", loan != null, "checkoutId", loan == null ? "" : str(loan, "id"),
                "dueDate", loan == null ? 0 : num(loan, "endDate"), "onHold", hold != null, "holdId", hold == null ? "" : str(hold, "id"),
                "holdPosition", hold == null ? 0 : position, "holdAvailable", hold != null && bool(hold, "available"),
                "suspended", bool(p, "suspended"), "licenseExpired", !licenceOk,
                "canCheckout", loan == null && (free > 0 || (hold != null && bool(hold, "available"))) && !LibraryState.isPhysical(r) && licenceOk && !bool(p, "suspended"),
                "canHold", loan == null && hold == null && total > 0 && licenceOk && !bool(p, "suspended"),
                "details", loan != null ? "CHECKED_OUT" : hold != null ? "ON_HOLD" : free > 0 ? "AVAILABLE" : total > 0 ? "WAITING" : "NOT_IN_COLLECTION",
                "count", free, "copyId", total > 0 ? id + "-" + lib + "-1" : "", "location", str(r, "location"),
                "code", total > 0 ? lib + "/" + id : "", "status", free > 0 ? "AVAILABLE" : total > 0 ? "ON_LOAN" : "");
        out.add("dates", r.has("issues") ? r.get("issues") : new JsonArray());
        JsonArray items = new JsonArray();
        for (int i = 1; i <= total; i++)
            items.add(obj("copyId", id + "-" + lib + "-" + i, "location", str(r, "location"), "code", lib + "/" + id, "status", i <= free ? "AVAILABLE" : "ON_LOAN"));
        out.add("items", items);
        return out;
    }

    JsonObject rating(String recordId, String patronId) {
        List<JsonObject> rs = LibraryState.where(s.ratings, x -> str(x, "recordId").equals(recordId));
        int[] c = new int[6];
        for (JsonObject x : rs) c[(int) num(x, "rate")]++;
        double avg = rs.stream().mapToLong(x -> num(x, "rate")).average().orElse(0);
        JsonObject mine = rs.stream().filter(x -> str(x, "patronId").equals(patronId)).findFirst().orElse(null);
        JsonArray libs = new JsonArray();
        JsonObject rec = s.records.get(recordId);
        JsonArray details = new JsonArray();
        if (rec != null) for (String lib : s.libraries.keySet()) if (s.totalCopies(rec, lib) > 0) {
            libs.add(str(s.library(lib), "name"));
            details.add(obj("libraryId", lib, "libraryName", str(s.library(lib), "name")));
        }
        return obj("recordId", recordId, "totalCount", rs.size(), "average", Math.round(avg * 10) / 10.0, "countOne", c[1],
                "countTwo", c[2], "countThree", c[3], "countFour", c[4], "countFive", c[5], "userRating", mine == null ? 0 : num(mine, "rate"),
                "libraries", libs, "libraryDetails", details, "defaultLibraryName", libs.size() > 0 ? libs.get(0).getAsString() : "");
    }

    /** A loan with the record it lends and where its content is fetched. */
    JsonObject loan(JsonObject l, String base) {
        JsonObject r = s.record(str(l, "recordId"));
        String id = str(l, "id"), format = str(r, "format");
        JsonObject lib = s.library(str(l, "libraryId"));
        String url = format.contains("FINDAWAY") ? base + "opac/api/v2/checkouts/" + id + "/findaway"
                : base + "opac/api/v2/checkouts/" + id + "/download";
        JsonObject o = obj("id", id, "checkoutId", id, "recordId", str(r, "id"), "patronId", str(l, "patronId"),
                "title", str(r, "title"), "author", s.authorNames(r), "coverURL", cover(base, str(r, "id")),
                "coverUrl", cover(base, str(r, "id")), "format", format, "physicalFormat", str(r, "physicalFormat"),
                "downloadFormat", fileKind(format), "isbn", str(r, "isbn"), "issueDate", str(l, "issueDate"),
                "startDate", num(l, "startDate"), "endDate", num(l, "endDate"), "expirationDate", num(l, "endDate"),
                "returnDate", num(l, "returnDate"), "status", str(l, "status"), "renewals", num(l, "renewals"),
                "maxRenewals", num(lib, "maxRenewals"), "renewable", num(l, "renewals") < num(lib, "maxRenewals"),
                "returnable", !format.contains("PHYSICAL"), "url", url, "downloadUrl", url, "resourceUrl", url, "hidden", bool(l, "hidden"),
                "fileSize", Placeholders.file(r, s.authorNames(r), 1, "").data().length);
        if (r.has("findaway")) o.addProperty("accountId", str(r.getAsJsonObject("findaway"), "accountId"));
        return o;
    }

    JsonObject hold(JsonObject h, String base) {
        JsonObject r = s.record(str(h, "recordId"));
        List<JsonObject> queue = s.queue(str(h, "recordId"), str(h, "libraryId"));
        JsonObject o = h.deepCopy();
        o.addProperty("holdId", str(h, "id"));
        o.addProperty("title", str(r, "title"));
        o.addProperty("author", s.authorNames(r));
        o.addProperty("coverURL", cover(base, str(r, "id")));
        o.addProperty("format", str(r, "format"));
        o.addProperty("physicalFormat", str(r, "physicalFormat"));
        o.addProperty("specialFormat", "");
        o.addProperty("parentRecordId", "");
        o.addProperty("position", queue.indexOf(h) + 1);
        o.addProperty("queueSize", queue.size());
        for (String k : new String[]{"startTime", "notifiedTime", "availableUntilTime"}) if (str(o, k).isEmpty()) o.remove(k); // unset times are absent
        return o;
    }

    JsonObject favorite(JsonObject f, String base) {
        JsonObject o = record(s.record(str(f, "recordId")), base, null);
        o.addProperty("id", str(f, "id"));
        o.addProperty("recordId", str(f, "recordId"));
        o.addProperty("date", num(f, "date"));
        o.addProperty("available", num(o, "availableCopies") > 0);
        o.addProperty("availableForCheckout", num(o, "availableCopies") > 0 && !LibraryState.isPhysical(s.record(str(f, "recordId"))));
        o.addProperty("iconId", "");
        o.add("record", record(s.record(str(f, "recordId")), base, str(f, "patronId")));
        return o;
    }

    JsonObject list(JsonObject l, String base, String viewerId) {
        int id = (int) num(l, "id");
        JsonArray recs = new JsonArray(), covers = new JsonArray();
        for (String rid : strs(l, "records")) {
            JsonObject r = s.records.get(rid);
            if (r == null) continue;
            recs.add(record(r, base, null));
            covers.add(cover(base, rid));
        }
        String owner = str(l, "ownerId");
        long followers = LibraryState.where(s.listFollows, f -> num(f, "listId") == id).size();
        boolean followed = viewerId != null && s.listFollows.stream().anyMatch(f -> num(f, "listId") == id && str(f, "patronId").equals(viewerId));
        return obj("id", id, "listId", id, "name", str(l, "name"), "listName", str(l, "name"), "title", str(l, "name"),
                "description", str(l, "description"), "listDescription", str(l, "description"), "followed", followed,
                "ownerName", s.patrons.containsKey(owner) ? str(s.patrons.get(owner), "name") : owner,
                "isPrivate", bool(l, "private"), "privateList", bool(l, "private"), "ownerId", owner, "userId", owner,
                "owner", s.patrons.containsKey(owner) ? str(s.patrons.get(owner), "name") : owner, "isOwner", owner.equals(viewerId),
                "followers", followers, "isFollowed", followed, "selectedCoverIdx", num(l, "selectedCoverIdx"),
                "records", recs, "items", recs, "covers", covers, "total", recs.size(), "creationDate", num(l, "created"));
    }

    JsonObject review(JsonObject rv) {
        JsonObject p = s.patrons.get(str(rv, "patronId"));
        JsonObject o = rv.deepCopy();
        int likes = 0, dislikes = 0;
        JsonArray voters = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> v : rv.getAsJsonObject("votes").entrySet()) {
            voters.add(v.getKey());
            if (v.getValue().getAsBoolean()) likes++;
            else dislikes++;
        }
        o.remove("votes");
        o.addProperty("commentId", str(rv, "id"));
        o.addProperty("userId", str(rv, "patronId"));
        o.addProperty("userName", p == null ? "" : str(p, "name"));
        o.addProperty("positiveVotes", likes);
        o.addProperty("negativeVotes", dislikes);
        o.add("voterIds", voters);
        o.addProperty("isbn", str(s.record(str(rv, "recordId")), "isbn"));
        return o;
    }
}
