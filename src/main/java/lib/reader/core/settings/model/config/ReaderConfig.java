package lib.reader.core.settings.model.config;

// The book a reader screen opened: its record, title, cover and format, and when its loan started
public class ReaderConfig {
    private final String recordId;
    private final String title;
    private final String cover;
    private final String startDate;
    private final boolean pdf;

    /**
     * Every field is final with no setters, so a different book needs a new config.
     */
    public ReaderConfig(String recordId, String title, String cover, String startDate, boolean pdf) {
        this.recordId = recordId;
        this.title = title;
        this.cover = cover;
        this.startDate = startDate;
        this.pdf = pdf;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isPdf() {
        return pdf;
    }
}
