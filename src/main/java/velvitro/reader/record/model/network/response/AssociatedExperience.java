/*
 * Holds a record linked as an experience, parsed by Gson and Serializable so it can travel in a
 * Bundle. Each getter returns null when the JSON lacks its key.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A learning experience linked to a record. */
public class AssociatedExperience implements Serializable {
    @SerializedName("recordId") private String recordId;
    @SerializedName("title") private String title;
    @SerializedName("badgeKey") private String badgeKey;

    public String getRecordId() { return recordId; }

    public String getTitle() { return title; }

    public String getBadgeKey() { return badgeKey; }
}
