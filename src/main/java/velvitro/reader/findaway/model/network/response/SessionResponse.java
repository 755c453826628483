/*
 * Gson model of the session reply, holding a listener id and a key string.
 */
package velvitro.reader.findaway.model.network.response;

import com.google.gson.annotations.SerializedName;

public class SessionResponse {
    @SerializedName("external_listener_id") public String externalListenerId;
    @SerializedName("key") public String key;
}
