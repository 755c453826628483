package app.core.reader.pdf.presenter.model;

import app.core.library.data.model.PageRecord;

// A run of pages of a PDF that is downloaded as one file (a whole document is one span)
public class PageSpan {
    private final int index;
    private final String resourceId;
    private final long pageCount;
    private long startPage;
    private double percent;

    /**
     * A whole document as one span: index 0, starting at page 0 until setStartPage.
     */
    public PageSpan(String resourceId, int pageCount) {
        this.index = 0;
        this.resourceId = resourceId;
        this.pageCount = pageCount;
    }

    /**
     * The record carries no start page, so it stays 0 until setStartPage.
     */
    public PageSpan(PageRecord record) {
        this.index = record.getIndex();
        this.resourceId = record.getResourceId();
        this.pageCount = record.getPageCount();
    }

    public int getIndex() {
        return index;
    }

    public String getResourceId() {
        return resourceId;
    }

    public long getPageCount() {
        return pageCount;
    }

    public long getStartPage() {
        return startPage;
    }

    public void setStartPage(long startPage) {
        this.startPage = startPage;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    // The first page number, as the table of contents links to it
    public String getHref() {
        // A start page of 12 gives "12".
        return String.valueOf(startPage);
    }
}
