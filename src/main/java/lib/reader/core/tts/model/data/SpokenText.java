/*
 * Mutable holder for one piece of page text, filled through setters; it starts as empty, not
 * speakable, visible, with offset -1.
 */
package lib.reader.core.tts.model.data;

// One sentence of the page for text to speech
public class SpokenText {
    private String text = "";
    private boolean speakable;
    private double offset = -1;
    private boolean visible = true;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // A null text is stored as an empty string, so getText never returns null.
        this.text = text == null ? "" : text;
    }

    public boolean isSpeakable() {
        return speakable;
    }

    public void setSpeakable(boolean speakable) {
        this.speakable = speakable;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
