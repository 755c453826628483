package velvitro.reader.logIn.model.network.response;

import com.google.gson.annotations.SerializedName;

/** A device that holds one of the patron's activations, as listed by the device-limit error. */
public class ActiveDevice {

    @SerializedName("activationId")
    String activationId;

    @SerializedName("deviceId")
    String deviceId;

    @SerializedName("deviceName")
    String deviceName;

    @SerializedName("registrationDate")
    long registrationDate;

    @SerializedName("activated")
    boolean activated;
}
