/*
 * Lists the calls a player presenter makes on its screen; ExoPlayerActivity implements them over
 * an ExoPlayer view.
 */
package velvitro.reader.media.view;

import java.util.List;

public interface MediaPlayerView {
    void refreshUi();

    void attachPlayerView();

    void setChapterName(String name);

    void refreshChapters();

    void setAccessibilityEnabled(boolean isAccessibilityEnabled);

    void onPlayPressed();

    void seekTo(long time);

    long getDuration();

    void togglePlayback();

    void playMedia(String mediaUrl, long position);

    void showSleeperTimer();

    void setTitle3(String title);

    void setLoading(boolean isLoading);

    /**
     * Takes seconds; the activity converts them to milliseconds before seeking.
     */
    void seekToSeconds(long time);

    void onPlaybackStopped();

    void setPlaybackSpeed(float speed);

    void showBookmarks(List<Integer> bookmarks);

    void showBookmarkDialog();

    long getPosition();

    void setAudioFocusLocked(boolean isSimpleAssist);

    void prepareMedia();

    void setMediaMode(int mediaMode);

    /**
     * In the activity, a value of zero means no seek is pending.
     */
    void setPendingSeek(long time);
}
