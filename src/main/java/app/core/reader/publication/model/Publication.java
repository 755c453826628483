package app.core.reader.publication.model;

// The book a reader view shows
public class Publication {
    private final String bookId;

    /**
     * Holds only the book id, fixed at construction.
     */
    public Publication(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
