package velvitro.reader.logIn.model.network.entity;

import com.google.gson.annotations.SerializedName;

/** Body of an activation request: activates a device for the patron, or frees it. */
public class ActivationRequest {

    @SerializedName("userId")
    private final String userId;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("deactivate")
    private final boolean deactivate;

    /**
     * The values are fixed once built and are sent under the SerializedName keys.
     */
    public ActivationRequest(String userId, String deviceId, boolean deactivate) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.deactivate = deactivate;
    }
}
