/*
 * Minimal playback contract driven by the controller widget, with times in milliseconds.
 */
package velvitro.reader.media.view.widgets;

public interface PlayerControl {
    long getDuration();

    boolean isPlaying();

    void setPlayWhenReady(boolean play);

    int getBufferedPercentage();

    long getCurrentPosition();

    void seekTo(long position);
}
