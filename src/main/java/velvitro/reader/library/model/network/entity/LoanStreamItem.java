/*
 * One part of a LoanStream: id, order number, title, duration as a long, format and URL. Each
 * field is read through a getter with no defaults.
 */
package velvitro.reader.library.model.network.entity;

public class LoanStreamItem {
    private String id;
    private int order;
    private String title;
    private long duration;
    private String format;
    private String url;

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
