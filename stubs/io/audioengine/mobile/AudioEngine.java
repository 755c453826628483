// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/** The engine of one Findaway session: playback, downloads and their storage. */
public final class AudioEngine {
    private static AudioEngine instance;
    private static String sessionId;

    DownloadEngine downloadEngine;
    PlaybackEngine playbackEngine;
    PersistenceEngine persistenceEngine;
    StorageManager storageManager;

    private AudioEngine() {
    }

    /** Starts the engine for a session key of the Findaway API at apiUrl; the same session keeps its engine. */
    public static synchronized AudioEngine init(Context context, String session, String apiUrl) {
        if (instance != null && session.equals(sessionId)) return instance;
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        AudioEngine engine = new AudioEngine();
        DaggerMobileEngineComponent.builder()
                .audioEngineModule(new AudioEngineModule(new AudioEngineConfig(context, session, version, apiUrl)))
                .applicationModule(new ApplicationModule((Application) context.getApplicationContext()))
                .build().inject(engine);
        instance = engine;
        sessionId = session;
        return engine;
    }

    public PlaybackEngine getPlaybackEngine() {
        return playbackEngine;
    }

    public DownloadEngine getDownloadEngine() {
        return downloadEngine;
    }
}
