/*
 * Immutable record of one reading session of a checked-out item: ids, chapter, open and close
 * times, pages and percentage. StatisticsPresenter builds one from each stored event row and wraps
 * it in a StatisticsEvent to send it.
 */
package app.databinding.statistics.model.session;

/** One reading session of a borrowed title: when it was opened and closed, and how far the reader got. */
public class ReadingSessionInfo {

    private final String itemId;
    private final String checkoutId;
    private final String chapter;
    /**
     * openDate and closeDate are stored exactly as given; the constructor does no check on their
     * order.
     */
    private final long openDate;
    private final long closeDate;
    private final long pages;
    private final double readingPercentage;

    public ReadingSessionInfo(String itemId, String checkoutId, String chapter, long openDate, long closeDate,
                              long pages, double readingPercentage) {
        this.itemId = itemId;
        this.checkoutId = checkoutId;
        this.chapter = chapter;
        this.openDate = openDate;
        this.closeDate = closeDate;
        this.pages = pages;
        this.readingPercentage = readingPercentage;
    }

    public String getItemId() {
        return itemId;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public String getChapter() {
        return chapter;
    }

    public long getOpenDate() {
        return openDate;
    }

    public long getCloseDate() {
        return closeDate;
    }

    public long getPages() {
        return pages;
    }

    public double getReadingPercentage() {
        return readingPercentage;
    }
}
