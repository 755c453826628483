/*
 * Gson model of the register reply; only status is exposed, and it stays null when the reply omits
 * it.
 */
package velvitro.reader.signUp.model.network.response;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    @SerializedName("userId")
    private String userId;

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
