/*
 * Adapts an ExoPlayer instance to PlayerControl so the controller widget can drive it. It adds an
 * optional duration override and ties play/pause to the owning MediaPlayerView's audio-focus lock.
 */
package velvitro.reader.media.view.widgets;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

import velvitro.reader.media.view.MediaPlayerView;

public class ExoPlayerWrapper implements PlayerControl {
    private final SimpleExoPlayer player;
    private final MediaPlayerView playerController;
    private long durationOverride;

    public ExoPlayerWrapper(SimpleExoPlayer player, MediaPlayerView playerController) {
        this.player = player;
        // Network wake mode is set once, when the wrapper is built.
        this.player.setWakeMode(C.WAKE_MODE_NETWORK);
        this.playerController = playerController;
    }

    public SimpleExoPlayer getPlayer() {
        return this.player;
    }

    public void setExoPlayWhenReady(boolean play) {
        this.player.setPlayWhenReady(play);
    }

    public void setDurationOverride(long duration) {
        this.durationOverride = duration;
    }

    @Override
    public long getDuration() {
        long override = this.durationOverride;
        // Zero or less, including the unset default, falls back to the player's duration; e.g. an
        // override of 90000 returns 90000 whatever the stream reports.
        return override <= 0 ? this.player.getDuration() : override;
    }

    @Override
    public boolean isPlaying() {
        // Reports the requested play-when-ready flag rather than actual playback, so it is true
        // while buffering too.
        return this.player.getPlayWhenReady();
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        // Pausing passes true and playing passes false; setExoPlayWhenReady skips this step.
        this.playerController.setAudioFocusLocked(!play);
        this.player.setPlayWhenReady(play);
    }

    @Override
    public int getBufferedPercentage() {
        return this.player.getBufferedPercentage();
    }

    @Override
    public long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        this.player.seekTo(position);
    }
}
