// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps on the device how many seconds of each chapter were listened to, and the listening sessions. */
class ListeningTracker {
    private final SharedPreferences store;
    private final ListeningSource source;
    private String chapterKey;
    private long lastSecond = -1, sessionSeconds;
    private boolean started;

    ListeningTracker(Context context, ListeningSource source) {
        this.store = context.getSharedPreferences("AEListening", Context.MODE_PRIVATE);
        this.source = source;
    }

    void start() {
        started = true;
        sessionSeconds = 0;
        store.edit().putLong("sessionStart", System.currentTimeMillis()).apply();
    }

    void listenToSecond(String playlistToken, Content content, Chapter chapter, Long second) {
        if (!started) return;
        String key = content.getId() + "/" + chapter.getPart() + "/" + chapter.getChapter();
        if (!key.equals(chapterKey) || second != lastSecond) {
            chapterKey = key;
            lastSecond = second;
            sessionSeconds++;
            store.edit().putLong(key, store.getLong(key, 0) + 1).putString(key + "/token", playlistToken).apply();
        }
    }

    void listeningEnded() {
        if (!started || sessionSeconds == 0) return;
        store.edit().putString("lastSession", source.getUuid() + "," + source.getSessionId() + "," + sessionSeconds + ","
                + source.getSpeed() + "," + source.getPathToEar() + "," + source.getScreenState()).apply();
        sessionSeconds = 0;
        lastSecond = -1;
    }
}
