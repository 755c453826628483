package lib.reader.core.tts.model.data;

// Horizontal extent (in dp) of a text selection on the page
public class PageRange {
    private final float x;
    private final float start;
    private final float end;

    /**
     * Values are kept exactly as given; start and end are not reordered or checked against each
     * other.
     */
    public PageRange(float x, float start, float end) {
        this.x = x;
        this.start = start;
        this.end = end;
    }

    public float getX() {
        return x;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }
}
