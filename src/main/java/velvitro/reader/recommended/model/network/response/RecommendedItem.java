/*
 * Holds one recommended record as parsed by Gson from the recommendations API, or rebuilt from a
 * stored RecommendedEntity. Its getters expose the fields, and some of them return the same field
 * under another name.
 */
package velvitro.reader.recommended.model.network.response;

import app.databinding.recommended.model.db.RecommendedEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendedItem {

    @SerializedName("author")
    private String author;

    @SerializedName("description")
    private String description;

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    @SerializedName("resourceTypes")
    private List<String> resourceTypes = null;

    @SerializedName("publisher")
    public String publisher;

    @SerializedName("title")
    private String title;

    public RecommendedItem() {
    }

    /**
     * Maps entity fields with different names: resume becomes description and image becomes
     * coverImageUrl. resourceTypes is not copied and stays null.
     */
    public RecommendedItem(RecommendedEntity entity) {
        this.recordId = entity.recordId;
        this.author = entity.author;
        this.title = entity.title;
        this.description = entity.resume;
        this.coverImageUrl = entity.image;
        this.publisher = entity.publisher;
    }

    /**
     * Returns the same value as getCoverImageUrl.
     */
    public String getThumbnailUrl() {
        return coverImageUrl;
    }

    /**
     * Returns the same value as getDescription.
     */
    public String getResume() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTitle() {
        return title;
    }
}
