// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.squareup.moshi.Json;

class PlaylistRequest {
    @Json(name = "license_id") final String licenseId;
    @Json(name = "format") final String format;

    PlaylistRequest(String licenseId, String format) {
        this.licenseId = licenseId;
        this.format = format;
    }
}
