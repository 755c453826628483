package app.databinding.record.repository.model;

/** One issue of a serial in the issue carousel, with the month header shown before the first issue of each month. */
public class MonthSection {
    private final String date;
    /**
     * No header and an empty label until the carousel sets them.
     */
    private boolean showHeader;
    private String monthLabel = "";

    public MonthSection(String date) {
        this.date = date;
    }

    public String getDate() { return date; }

    public boolean isShowHeader() { return showHeader; }

    public void setShowHeader(boolean showHeader) { this.showHeader = showHeader; }

    public String getMonthLabel() { return monthLabel; }

    public void setMonthLabel(String monthLabel) { this.monthLabel = monthLabel; }
}
