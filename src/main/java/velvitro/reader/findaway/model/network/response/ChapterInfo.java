/*
 * Gson model for one chapter. The numeric fields are boxed, so a missing key stays null rather
 * than becoming 0.
 */
package velvitro.reader.findaway.model.network.response;

import com.google.gson.annotations.SerializedName;

public class ChapterInfo {

    /**
     * No annotation here, so under Gson's default naming this matches a JSON key spelled
     * contentId.
     */
    public String contentId;

    @SerializedName("chapter_number")  public Integer chapterNumber;
    @SerializedName("duration")        public Long duration;
    @SerializedName("part_number")     public Integer partNumber;

    public String title;

    public Integer getChapterNumber() {
        return chapterNumber;
    }

    /**
     * Null fields print as null, for example Content null, Part 1, Chapter 3.
     */
    @Override public String toString() {
        return "Content " + contentId +
            ", Part " + partNumber +
            ", Chapter " + chapterNumber;
    }

}
