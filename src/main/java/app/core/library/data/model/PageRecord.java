package app.core.library.data.model;

/** One downloadable span of a PDF book: its order, resource, page count. */
public class PageRecord {
    /**
     * Read by Gson from pages.json. A missing resourceId reads as "".
     */
    private int index;
    private String resourceId;
    private long pageCount;

    public int getIndex() {
        return index;
    }

    public String getResourceId() {
        return resourceId == null ? "" : resourceId;
    }

    public long getPageCount() {
        return pageCount;
    }
}
