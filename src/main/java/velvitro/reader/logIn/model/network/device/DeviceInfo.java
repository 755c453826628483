package velvitro.reader.logIn.model.network.device;

import android.app.ActivityThread;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.PreferenceStore;

/** This device as the activation service knows it (its ANDROID_ID); {@code deactivate} asks to free it instead of activating it. */
public class DeviceInfo {

    @SerializedName("userId")
    private final String userId;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("deviceName")
    private final String deviceName;

    @SerializedName("deactivate")
    private final boolean deactivate;

    public DeviceInfo(boolean deactivate) {
        // The user id is read from PreferenceStore when this is built, not when it is sent.
        this.userId = PreferenceStore.getInstance().getUserId();
        // ANDROID_ID can change after a factory reset, which makes the device appear new.
        this.deviceId = Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The manufacturer and the model joined by one space.
        this.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        this.deactivate = deactivate;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
