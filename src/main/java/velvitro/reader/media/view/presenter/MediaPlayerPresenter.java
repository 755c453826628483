/*
 * Creates one ExoPlayer per presenter, listens to its events and drives the media view from them.
 * play loads a URI and starts it, track changes switch the view between the audio and video
 * layouts, and state changes update loading, the end of playback and the UI refresh. The last URI
 * and position are kept, so replaying the same media from zero after onStop or release resumes it.
 * The notification service reaches the player through the PlayerInterface methods.
 */
package velvitro.reader.media.view.presenter;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.MimeTypes;

import velvitro.reader.media.view.MediaPlayerView;
import velvitro.reader.media.view.player.PlayerInterface;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.ExoPlayerWrapper;

/** Owns the ExoPlayer of the media screen and tells the view how playback goes. */
public class MediaPlayerPresenter implements PlayerInterface, Player.EventListener {
    private final MediaPlayerView view;
    private final SimpleExoPlayer exoPlayer;
    private final ExoPlayerWrapper mediaPlayer;
    private Uri lastUri;
    private long lastPosition;
    /**
     * Starts idle so that the first ENDED state counts as a new ending.
     */
    private int lastState = Player.STATE_IDLE;

    public MediaPlayerPresenter(Context context, MediaPlayerView view) {
        this.view = view;
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        exoPlayer.addListener(this);
        mediaPlayer = new ExoPlayerWrapper(exoPlayer, view);
    }

    public ExoPlayerWrapper getMediaPlayer() {
        return mediaPlayer;
    }

    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    /** Plays the media from the position (ms); the same media without a position resumes where it stopped. */
    public void play(Uri uri, long position, boolean audioOnly) {
        // Example: onStop saved 42000 ms for uri A. Then play(A, 0, …) starts at 42000, while
        // play(A, 5000, …) and play(B, 0, …) start at the given position.
        long start = position == 0 && uri.equals(lastUri) ? lastPosition : position;
        lastUri = uri;
        // Audio-only media gets the audio layout at once; for other media, onTracksChanged picks
        // the layout once the tracks are known.
        if (audioOnly) view.setMediaMode(ExoPlayerMotionView.MODE_AUDIO);
        exoPlayer.setMediaItem(MediaItem.fromUri(uri), start);
        exoPlayer.prepare();
        view.attachPlayerView();
        view.prepareMedia();
        exoPlayer.setPlayWhenReady(true);
    }

    public void onStop() {
        lastPosition = exoPlayer.getCurrentPosition();
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        boolean video = false;
        // A single video track among the groups makes the whole media count as video.
        for (int i = 0; i < trackGroups.length; i++)
            video |= MimeTypes.isVideo(trackGroups.get(i).getFormat(0).sampleMimeType);
        if (trackGroups.length > 0) view.setMediaMode(video ? ExoPlayerMotionView.MODE_VIDEO : ExoPlayerMotionView.MODE_AUDIO);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        int previous = lastState;
        lastState = state;
        if (state == Player.STATE_ENDED) {
            if (previous != Player.STATE_ENDED) view.togglePlayback(); // once per ending, not again when paused there
        } else {
            view.setLoading(state == Player.STATE_READY && playWhenReady);
        }
        // The UI is refreshed only once the duration is known, so the times shown are never unset.
        if (state == Player.STATE_READY && exoPlayer.getDuration() != C.TIME_UNSET) view.refreshUi();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void setPlaying(boolean play) {
        mediaPlayer.setPlayWhenReady(play);
    }

    @Override
    public void release() {
        lastPosition = exoPlayer.getCurrentPosition();
        exoPlayer.release();
    }
}
