// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.Context;

public class AudioEngineConfig {
    private final Context context;
    private final String sessionId, version, apiUrl;

    public AudioEngineConfig(Context context, String sessionId, String version, String apiUrl) {
        this.context = context.getApplicationContext();
        this.sessionId = sessionId;
        this.version = version;
        this.apiUrl = apiUrl;
    }

    public Context context() { return context; }
    public String sessionId() { return sessionId; }
    public String version() { return version; }
    public String apiUrl() { return apiUrl; }
}
