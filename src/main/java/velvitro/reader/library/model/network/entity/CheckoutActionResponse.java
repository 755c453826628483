/*
 * Holds the answer to a loan action: loan and record ids, start and end dates as longs, status,
 * renewal count and download URL. It has getters only; RenewalResponse turns its dates into
 * strings.
 */
package velvitro.reader.library.model.network.entity;

public class CheckoutActionResponse {
    private String id;
    private String recordId;
    private long startDate;
    private long endDate;
    private String status;
    private int renewals;
    private String downloadUrl;

    public String getId() {
        return id;
    }

    public String getRecordId() {
        return recordId;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }

    public int getRenewals() {
        return renewals;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
