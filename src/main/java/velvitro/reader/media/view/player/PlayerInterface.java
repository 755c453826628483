package velvitro.reader.media.view.player;

/** A player that the media service controls from its notification. */
public interface PlayerInterface {
    boolean isPlaying();

    /**
     * The notification's toggle calls this with the opposite of isPlaying().
     */
    void setPlaying(boolean play);

    void release();
}
