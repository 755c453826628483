/*
 * Gson model of a wiki lookup. It holds the parsed sections plus a content string, which is filled
 * from the JSON field of the same name or later through setContent.
 */
package velvitro.reader.reader.selectedText.model.network.response;

import com.google.gson.annotations.SerializedName;

public class WikiResponse {
    @SerializedName("sections")
    private WikiSection[] sections;
    /**
     * Has no annotation, so Gson maps it by field name. It starts as an empty string rather than
     * null when the reply has no content key.
     */
    private String content = "";

    public String getContent() {
        return content;
    }


    public WikiSection[] getSections() {
        return sections;
    }


    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only line and text have getters; id, toclevel and anchor are read from JSON but are not
     * exposed here.
     */
    public class WikiSection{
        @SerializedName("id")
        private String id;

        @SerializedName("text")
        private String text;

        @SerializedName("toclevel")
        private String tocLevel;

        @SerializedName("line")
        private String line;

        @SerializedName("anchor")
        private String anchor;



        public String getLine() {
            return line;
        }

        public String getText() {
            return text;
        }
    }
}
