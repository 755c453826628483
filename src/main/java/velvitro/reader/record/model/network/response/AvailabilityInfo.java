package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

/** Where the content of a record is reached: the access link the OPAC gives for it. */
public class AvailabilityInfo {
    /**
     * The JSON key is "url"; a missing one reads back as an empty string, never null.
     */
    @SerializedName("url") private String availability;
    @SerializedName("title") private String title;

    public String getAvailability() { return availability == null ? "" : availability; }

    public String getTitle() { return title; }
}
