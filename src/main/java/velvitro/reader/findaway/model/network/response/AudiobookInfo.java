/*
 * Gson model of the audiobook metadata nested in a resources response. Each field maps to the JSON
 * key in its annotation. Keys missing from the JSON leave Java defaults: null for strings and
 * arrays, false for booleans and 0 for actualSize. A chapter count helper and a one-line debug
 * string sit on top of these fields.
 */
package velvitro.reader.findaway.model.network.response;

import com.google.gson.annotations.SerializedName;

public class AudiobookInfo {

    @SerializedName("sample_url")                  public String sampleUrl;
    /**
     * Stays false when the key is absent, the same as an explicit false.
     */
    @SerializedName("drm_free")                    public boolean drmFree;
    @SerializedName("metadata_sig")                public String metadataSig;
    /**
     * Like the other array fields, this is null rather than empty when the key is absent.
     */
    @SerializedName("series")                      public String[] series;
    @SerializedName("chapterized")                 public boolean chapterized;
    @SerializedName("cover_url")                   public String coverUrl;
    @SerializedName("modified_date")               public String modifiedDate;
    /**
     * May be null; getChapterCount guards against that.
     */
    @SerializedName("chapters")                    public ChapterInfo[] chapters;
    @SerializedName("bisac_codes")                 public String[] bisacCodes;
    @SerializedName("runtime")                     public String runtime;
    @SerializedName("copyright")                   public String copyright;
    @SerializedName("sub_title")                   public String subTitle;
    @SerializedName("publisher")                   public String publisher;
    /**
     * The JSON key is id, read into audiobookId; toString still labels it id.
     */
    @SerializedName("id")                          public String audiobookId;
    @SerializedName("authors")                     public String[] authors;
    @SerializedName("street_date")                 public String streetDate;
    @SerializedName("title")                       public String title;
    /**
     * A long, so sizes beyond the int range still parse; a missing key gives 0.
     */
    @SerializedName("actual_size")                 public long actualSize;
    @SerializedName("awards")                      public String[] awards;
    @SerializedName("abridgement")                 public String abridgement;
    @SerializedName("description")                 public String description;
    @SerializedName("language")                    public String language;
    @SerializedName("narrators")                   public String[] narrators;
    @SerializedName("grade_level")                 public String gradeLevel;

    /**
     * Returns the chapter count as a double, for example 12 chapters give 12.0. A missing chapters
     * array and an empty one both give 0.
     */
    public double getChapterCount() {
        double chapterCount = 0;

        // Gson leaves chapters null when the key is absent or JSON null; this check avoids a
        // NullPointerException on length.
        if (chapters != null) {
            chapterCount = chapters.length;
        }

        return chapterCount;
    }

    /**
     * Labels use the JSON key spelling. Array fields are appended with their default toString,
     * which shows type and identity hash rather than elements.
     */
    @Override public String toString() {
        return "AudiobookInfo [" +
            "sample_url = " + sampleUrl +
            ", drm_free = " + drmFree +
            ", metadata_sig = " + metadataSig +
            ", series = " + series +
            ", chapterized = " + chapterized +
            ", cover_url = " + coverUrl +
            ", modified_date = " + modifiedDate +
            ", chapters = " + chapters +
            ", bisac_codes = " + bisacCodes +
            ", runtime = " + runtime +
            ", copyright = " + copyright +
            ", sub_title = " + subTitle +
            ", publisher = " + publisher +
            ", id = " + audiobookId +
            ", authors = " + authors +
            ", street_date = " + streetDate +
            ", title = " + title +
            ", actual_size = " + actualSize +
            ", awards = " + awards +
            ", abridgement = " + abridgement +
            ", description = " + description +
            ", language = " + language +
            ", narrators = " + narrators +
            ", grade_level = " + gradeLevel +
            "]";
    }

}
