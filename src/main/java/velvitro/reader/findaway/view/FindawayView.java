/*
 * Callbacks the Findaway player screen adds to MediaPlayerView: playback state, events and
 * progress, seek completion, thumbnail, error text, current source and overlay.
 */
package velvitro.reader.findaway.view;

import io.audioengine.mobile.PlaybackEvent;

import velvitro.reader.media.view.MediaPlayerView;

public interface FindawayView extends MediaPlayerView {
    void onPlaybackStateChanged(boolean isPlaying);

    void onPlaybackEvent(PlaybackEvent event);

    void onPlaybackProgress(PlaybackEvent event);

    void loadThumbnail(String url);

    void onSeekCompleted();

    void showErrorMessage3(String message);

    void setCurrentSource(String currentSource);

    void updateOverlayState();

    void hideOverlay();
}
