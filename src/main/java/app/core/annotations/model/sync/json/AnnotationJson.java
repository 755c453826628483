package app.core.annotations.model.sync.json;

import com.google.gson.annotations.SerializedName;

// A highlight or bookmark as the reader's page script reports it
public class AnnotationJson {
    /**
     * Field names follow the keys in the script's JSON. A missing key leaves null, or 0 for
     * progress.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("idref")
    public String idref;
    @SerializedName("cfi")
    public String cfi;
    @SerializedName("color")
    public String color;
    @SerializedName("selectedText")
    public String selectedText;
    @SerializedName("userId")
    public String userId;
    @SerializedName("progress")
    public double progress;
}
