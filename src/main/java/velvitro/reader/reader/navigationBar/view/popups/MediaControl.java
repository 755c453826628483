/*
 * Callbacks the media pop-up uses to drive playback and to read the current reader settings for
 * styling.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import app.reader.settings.model.ReaderSettings;

/**
 * Control for play audio
 *
 */
public interface MediaControl {

    void skipNext();

    void skipPrevious();

    void togglePlay();

    void setSpeed(double speed);

    ReaderSettings getReaderState();
}
