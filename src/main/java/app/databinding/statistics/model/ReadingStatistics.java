package app.databinding.statistics.model;

/** The patron's e-book reading statistics: as for any resource, plus the pages of all the books read. */
public class ReadingStatistics extends ResourceStatistics {

    private long totalPages;

    /**
     * The type is always EBOOKS, so the presenter files it under e-books.
     */
    public ReadingStatistics() {
        setResourceType(ResourceType.EBOOKS);
    }

    public long getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(long totalPages) {
        this.totalPages = totalPages;
    }
}
