// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

public class AudioEngineInfo {
    @SerializedName("version") public final String version;
    @SerializedName("api_version") public final String apiVersion;

    public AudioEngineInfo(String version, String apiVersion) {
        this.version = version;
        this.apiVersion = apiVersion;
    }
}
