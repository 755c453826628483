/*
 * Top-level resources response holding nested audiobook metadata, checkout details and a loan id.
 */
package velvitro.reader.findaway.model.network.response;

import com.google.gson.annotations.SerializedName;

public class ResourcesResponse {

    @SerializedName("audiobook")   private AudiobookResponse audiobook;
    @SerializedName("checkout")    public CheckoutInfo checkout;
    /**
     * A primitive int, so a missing otk_loan_id reads as 0.
     */
    @SerializedName("otk_loan_id") public int otkLoanId;

    /**
     * Unwraps two levels and throws NullPointerException if the audiobook key was absent.
     */
    public AudiobookInfo getAudiobookInfo() {
        return audiobook.audiobook;
    }

    public String getNubeplayerUrl() {
        // Throws NullPointerException if the checkout key was absent.
        return checkout.nubeplayerUrl;
    }
}
