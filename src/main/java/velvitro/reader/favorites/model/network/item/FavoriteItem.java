/*
 * Holds one favorite as Gson maps it from JSON by the serialized names and exposes it read-only;
 * the physical format, special format and icon getters turn null into an empty string.
 */
package velvitro.reader.favorites.model.network.item;

import com.google.gson.annotations.SerializedName;

public class FavoriteItem {

    @SerializedName("coverURL")
    private String coverUrl;

    @SerializedName("id")
    private String itemId;
    @SerializedName("recordId")
    private String recordId;

    @SerializedName("format")
    private String format;

    /**
     * The empty default holds only when the JSON leaves the field out; an explicit JSON null
     * overwrites it, which getPhysicalFormat still guards against.
     */
    @SerializedName("physicalFormat")
    private String physicalFormat = "";

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("date")
    private String date;

    @SerializedName("availableForCheckout")
    private boolean availableForCheckout;

    @SerializedName("available")
    private boolean available;

    @SerializedName("specialFormat")
    public String specialFormat;

    @SerializedName("iconId")
    public String iconId = "";

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor()  {
        return author;
    }

    public String getPhysicalFormat() {
        return physicalFormat == null ? "" : physicalFormat;
    }

    public String getFormatKey() {
        // Joins format and physical format with an underscore: "ebook" and "pdf" give "ebook_pdf",
        // and a null physical format gives "ebook_"; a null format gives "" without looking at the
        // physical format.
        return format == null ? "" : format.concat("_").concat(getPhysicalFormat());
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isAvailable() { return available; }

    public boolean isAvailableForCheckout() {
        return availableForCheckout;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getId() {
        return itemId;
    }

    public String getSpecialFormat() {
        return specialFormat == null ? "" : specialFormat;
    }

    public String getIconId() {
        return iconId == null ? "" : iconId;
    }

}
