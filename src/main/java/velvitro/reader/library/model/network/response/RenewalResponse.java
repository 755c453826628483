package velvitro.reader.library.model.network.response;

public class RenewalResponse {

    private String startDate;
    private String endDate;
    private String downloadUrl;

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
