package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

/** A record found by a search, as identified by its id and ISBN. */
public class RecordResponse {
    @SerializedName("recordId") private String recordId;
    @SerializedName("isbn") private String isbn;

    public String getRecordId() { return recordId; }

    public String getIsbn() { return isbn == null ? "" : isbn; }
}
