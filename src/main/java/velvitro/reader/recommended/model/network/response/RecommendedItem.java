package velvitro.reader.recommended.model.network.response;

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
