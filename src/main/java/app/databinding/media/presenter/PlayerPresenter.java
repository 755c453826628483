/*
 * Callbacks fired by the player's control widgets: progress and position updates, seeking,
 * stepping between tracks, and requests for the sleep timer, bookmarks, chapters and speed.
 */
package app.databinding.media.presenter;

/** Receives the actions of the player's control widgets. */
public interface PlayerPresenter {
    void onProgressTick(int seconds, long duration);

    void onPositionUpdated(long position);

    void onSeekRequested(long seconds);

    void playNext();

    void playPrevious();

    void onSleepTimerRequested();

    void onBookmarkRequested();

    void onChaptersRequested();

    void onSpeedRequested();
}
