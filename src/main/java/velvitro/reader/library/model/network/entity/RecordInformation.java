/*
 * Descriptive data of a catalogue record: id, title, author, format, description, cover URL,
 * category and page count. Getters return fields as stored, so strings may be null and pages
 * defaults to zero.
 */
package velvitro.reader.library.model.network.entity;

public class RecordInformation {
    private String id;
    private String title;
    private String author;
    private String format;
    private String description;
    private String coverUrl;
    private String category;
    private int pages;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getFormat() {
        return format;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCategory() {
        return category;
    }

    public int getPages() {
        return pages;
    }
}
