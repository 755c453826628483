/*
 * Gson fills the fields by their serialized names. The string getters turn a missing value into an
 * empty string, while registrationDate and activated default to zero and false.
 */
package velvitro.reader.logIn.model.network.device;

import com.google.gson.annotations.SerializedName;

/** A device registered for the patron in the activation service. */
public class RegisteredDevice {

    @SerializedName("activationId")
    private String activationId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("registrationDate")
    private long registrationDate;

    @SerializedName("activated")
    private boolean activated;

    public String getActivationId() {
        return activationId == null ? "" : activationId;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public long getRegistrationDate() {
        return registrationDate;
    }

    public boolean isActivated() {
        return activated;
    }
}
