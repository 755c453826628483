/*
 * Copies a renewal's dates and download URL from a CheckoutActionResponse. The long dates become
 * their decimal text; for example, 42 becomes "42".
 */
package velvitro.reader.library.model.network.response;

public class RenewalResponse {

    private String startDate;
    private String endDate;
    private String downloadUrl;

    public RenewalResponse(velvitro.reader.library.model.network.entity.CheckoutActionResponse response) {
        startDate = String.valueOf(response.getStartDate());
        endDate = String.valueOf(response.getEndDate());
        // The URL is copied as is and may be null.
        downloadUrl = response.getDownloadUrl();
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
