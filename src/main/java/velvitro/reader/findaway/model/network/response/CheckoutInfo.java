/*
 * Gson model of a checkout, with a helper that cuts the key segment out of the player URL.
 */
package velvitro.reader.findaway.model.network.response;

import com.google.gson.annotations.SerializedName;

public class CheckoutInfo {

    @SerializedName("account_id")           public String accountId;
    @SerializedName("checkout_id")          public String checkoutId;
    @SerializedName("content_id")           public String contentId;
    @SerializedName("license_id")           public String licenseId;
    @SerializedName("nubeplayer_url")       public String nubeplayerUrl;

    /**
     * Returns the text between the first get/ and the first /key. For a/get/abc/key, keyStart is
     * 2, startIndex 6 and endIndex 9, giving abc. nubeplayerUrl must be non-null.
     */
    public String extractKey() {
        int keyStart = nubeplayerUrl.indexOf("get/");
        int startIndex = keyStart + "get/".length();
        int endIndex = nubeplayerUrl.indexOf("/key");

        // An empty string results when get/ is absent, when /key is absent (endIndex -1), or when
        // /key starts before or right at startIndex.
        if (keyStart < 0
            || endIndex <= startIndex) {
            return "";
        }

        return nubeplayerUrl.substring(startIndex, endIndex);
    }
}
