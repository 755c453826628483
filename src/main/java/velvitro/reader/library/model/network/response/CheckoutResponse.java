package velvitro.reader.library.model.network.response;

import com.google.gson.annotations.SerializedName;

/** A loan as the OPAC answers a checkout: its id and where its content is fetched. */
public class CheckoutResponse {
    @SerializedName("checkoutId") private String id;
    @SerializedName("recordId") private String recordId;
    @SerializedName("url") private String url;

    /**
     * A missing checkoutId reads as empty, never null; recordId and url stay nullable.
     */
    public String getId() { return id == null ? "" : id; }

    public String getRecordId() { return recordId; }

    public String getUrl() { return url; }
}
