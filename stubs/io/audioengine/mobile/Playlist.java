// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

class Playlist {
    @Json(name = "playlist_token") String token;
    @Json(name = "playlist") List<Item> items;
    private transient List<Chapter> chapters;

    static class Item {
        String url;
        @Json(name = "part_number") int part;
        @Json(name = "chapter_number") int chapter;
        long duration;
        long size;
    }

    String getToken() {
        return token;
    }

    List<Chapter> getChapters() {
        if (chapters == null) {
            chapters = new ArrayList<>();
            if (items != null) for (Item i : items)
                chapters.add(Chapter.builder().part(i.part).chapter(i.chapter).duration(i.duration).size(i.size).url(i.url).playlistToken(token).build());
        }
        return chapters;
    }

    static class Builder {
        private final Playlist p = new Playlist();

        Builder chapters(List<Chapter> chapters) { p.chapters = chapters; return this; }
        Playlist build() { return p; }
    }
}
