package velvitro.reader.logIn.model.models;

import com.google.gson.annotations.SerializedName;

/** How a library's patrons sign in: the kinds of user id it accepts and the hint of its password field. */
public class LoginConfig {

    @SerializedName("loginTypes")
    private String[] loginTypes;

    @SerializedName("passwordHint")
    private String passwordHint;

    public LoginConfig(String[] loginTypes, String passwordHint) {
        this.loginTypes = loginTypes;
        this.passwordHint = passwordHint;
    }

    public String[] getLoginTypes() {
        return loginTypes;
    }

    public String getPasswordHint() {
        // A missing hint reads as empty.
        return passwordHint == null ? "" : passwordHint;
    }

    /**
     * A selector appears only with two or more login types; null or a single type shows none.
     */
    public boolean hasLoginTypeSelector() {
        return loginTypes != null && loginTypes.length > 1;
    }
}
