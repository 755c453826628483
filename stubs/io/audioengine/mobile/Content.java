// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import java.util.Date;
import java.util.List;

public class Content {
    private String id, title, subTitle, description, coverUrl, sampleUrl, gradeLevel, publisher, runtime, language,
            abridgement, copyright, titleAcquisitionStatus, metadataSig;
    private Boolean commonCore, chapterized;
    private List<String> authors, narrators, series;
    private Long size;
    private Date streetDate, timesBestsellerDate;

    public Content(String id) {
        this.id = id;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getCoverUrl() { return coverUrl; }
    public List<String> getAuthors() { return authors; }
    public List<String> getNarrators() { return narrators; }

    public static class Builder {
        private final Content c = new Content("");

        public Builder id(String v) { c.id = v; return this; }
        public Builder title(String v) { c.title = v; return this; }
        public Builder subTitle(String v) { c.subTitle = v; return this; }
        public Builder description(String v) { c.description = v; return this; }
        public Builder coverUrl(String v) { c.coverUrl = v; return this; }
        public Builder sampleUrl(String v) { c.sampleUrl = v; return this; }
        public Builder gradeLevel(String v) { c.gradeLevel = v; return this; }
        public Builder commonCore(Boolean v) { c.commonCore = v; return this; }
        public Builder chapterized(Boolean v) { c.chapterized = v; return this; }
        public Builder publisher(String v) { c.publisher = v; return this; }
        public Builder authors(List<String> v) { c.authors = v; return this; }
        public Builder narrators(List<String> v) { c.narrators = v; return this; }
        public Builder size(Long v) { c.size = v; return this; }
        public Builder series(List<String> v) { c.series = v; return this; }
        public Builder runtime(String v) { c.runtime = v; return this; }
        public Builder language(String v) { c.language = v; return this; }
        public Builder abridgement(String v) { c.abridgement = v; return this; }
        public Builder copyright(String v) { c.copyright = v; return this; }
        public Builder titleAcquisitionStatus(String v) { c.titleAcquisitionStatus = v; return this; }
        public Builder streetDate(Date v) { c.streetDate = v; return this; }
        public Builder timesBestsellerDate(Date v) { c.timesBestsellerDate = v; return this; }
        public Builder metadataSig(String v) { c.metadataSig = v; return this; }
        public Content build() { return c; }
    }
}
