/*
 * Gson reads the fields by their serialized names, and the getters return them as stored, so ids
 * may be null. A missing registrationDate reads as zero.
 */
package velvitro.reader.logIn.model.network.entity;

import com.google.gson.annotations.SerializedName;

/** A device activation of the patron, as the activation service lists it. */
public class Activation {

    @SerializedName("activationId")
    private String activationId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("registrationDate")
    private long registrationDate;

    @SerializedName("activated")
    private boolean activated;

    public String getActivationId() {
        return activationId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        // A missing or empty name falls back to the device id: name "" with id "abc" gives "abc".
        return deviceName == null || deviceName.isEmpty() ? deviceId : deviceName;
    }

    public long getRegistrationDate() {
        return registrationDate;
    }

    public boolean isActivated() {
        return activated;
    }
}
