/*
 * Holds a reading position built from library, user, book, position, chapter and percent. Getters
 * exist only for book, position, chapter, percent and date. The constructor never sets date, so it
 * is null on objects made through it, and percent is kept as given with no range check.
 */
package velvitro.reader.library.model.network.entity;

/** Where a patron last was in a book (lastReadings service): position, chapter and percentage read. */
public class LastReading {
    private String libraryId;
    private String userId;
    private String bookId;
    private String position;
    private String chapterHref;
    private double percent;
    private String date;

    public LastReading(String libraryId, String userId, String bookId, String position, String chapterHref, double percent) {
        this.libraryId = libraryId;
        this.userId = userId;
        this.bookId = bookId;
        this.position = position;
        this.chapterHref = chapterHref;
        this.percent = percent;
    }

    public String getBookId() {
        return bookId;
    }

    public String getPosition() {
        return position;
    }

    public String getChapterHref() {
        return chapterHref;
    }

    public double getPercent() {
        return percent;
    }

    public String getDate() {
        return date;
    }
}
