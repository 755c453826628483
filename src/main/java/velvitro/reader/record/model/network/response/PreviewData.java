package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

/** Link to the preview (sample) of a record or of one of its issues. */
public class PreviewData {
    @SerializedName("url") private String url;

    /**
     * Null when the response has no url key.
     */
    public String getUrl() { return url; }
}
