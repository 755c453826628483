/*
 * A streamable loan: record id, format, title, URL and its parts as LoanStreamItem entries. Each
 * entry has its own order field, and items is null until set.
 */
package velvitro.reader.library.model.network.entity;

import java.util.List;

public class LoanStream {
    private String recordId;
    private String format;
    private String title;
    private String url;
    private List<LoanStreamItem> items;

    public String getRecordId() {
        return recordId;
    }

    public String getFormat() {
        return format;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<LoanStreamItem> getItems() {
        return items;
    }
}
