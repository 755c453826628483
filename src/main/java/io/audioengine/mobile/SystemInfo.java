/*
 * Describes the device for JSON through Gson: the name field starts as Android, while the device
 * and OS version come from the constructor.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

public class SystemInfo {

    @SerializedName("name")
    public String mOsName = "Android";

    @SerializedName("os_version")
    public String mOsVersion;

    @SerializedName("device")
    public String mDevice;

    public SystemInfo(String device, String osVersion) {
        mDevice = device;
        mOsVersion = osVersion;
    }
}
