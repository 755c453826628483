package velvitro.reader.library.model.network.response;

import com.google.gson.annotations.SerializedName;

/** One image of a record's image collection, as listed by the record's content info; an image is named by its URL. */
public class Library {
    @SerializedName("id") private String id;
    @SerializedName("url") private String imageUrl;
    private String searchQuery;

    public String getId() { return id; }

    /**
     * The name is the image URL itself, so getName and getImageUrl always agree.
     */
    public String getName() { return imageUrl; }

    public String getImageUrl() { return imageUrl; }

    /** The record id the image list was asked for. */
    public String getSearchQuery() { return searchQuery; }

    public void setSearchQuery(String searchQuery) { this.searchQuery = searchQuery; }
}
