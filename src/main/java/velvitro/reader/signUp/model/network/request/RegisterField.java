/*
 * One type/value pair of the registration form, written by Gson under the keys "type" and "value";
 * a list of these forms the register request body.
 */
package velvitro.reader.signUp.model.network.request;

import com.google.gson.annotations.SerializedName;

public class RegisterField {

    @SerializedName("type")
    String type = "";

    @SerializedName("value")
    String value = "";

    public RegisterField(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
