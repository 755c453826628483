/*
 * Exercises the audio player screen for a streamed loan, record 100008, opened from the bookshelf.
 * Each test restarts the local server, re-enables ButterKnife clicks and clears media-button
 * observers. Then open binds a created MediaPlayerService so the activity's bindService reaches
 * it, opens the loan through FindawayActivityTest and polls until the title shows. The ExoPlayer
 * instance is pulled out of the activity's private presenter by reflection, and state formats it
 * for failure messages. Tests cover the first track, the end-of-chapter sleep timer, bookmarks,
 * resuming a saved position, and pausing on headset keys and on audio focus loss.
 */
package velvitro.reader.media.view;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import es.velvitro.edutecarm.R;
import java.util.concurrent.TimeUnit;
import libraryserver.LibraryServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.findaway.view.FindawayActivityTest;
import velvitro.reader.media.view.service.MediaPlayerService;
import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.nubePlayer.model.network.LastMediaService;
import velvitro.reader.nubePlayer.model.network.LastMediaServiceProvider;
import velvitro.reader.nubePlayer.model.network.entity.MediaBookmark;
import velvitro.reader.nubePlayer.model.network.entity.MediaPosition;
import velvitro.reader.utils.PreferenceStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.media.AudioManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import org.junit.After;
import org.junit.Before;
import static velvitro.reader.reader.base.view.ReaderViewActivityTest.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {
    @Before public void server() throws Exception {
        LibraryServer.start(8089);
        // ButterKnife's debouncer turns clicks off until a posted task turns them back on; forcing
        // the static flag to true means a click left pending by an earlier test cannot swallow
        // this test's first click.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        velvitro.reader.utils.player.MediaButtonNotifier.getInstance().deleteObservers(); // a fresh process: no players of earlier tests
    }
    @After public void stopServer() { LibraryServer.stop(); }

    private ServiceController<MediaPlayerService> service;

    /** Logs in and opens the loan of the record from the bookshelf, its player's service bound as Android would. */
    private ExoPlayerActivity open(String recordId, String title) throws Exception {
        return open(Start.login("11001001", "ana123"), recordId, title);
    }

    private ExoPlayerActivity open(android.app.Activity main, String recordId, String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MediaPlayerService.class).create();
        // Robolectric hands this binder to any bindService call for MediaPlayerService, as the
        // system would bind a running service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.get().onBind(null));
        velvitro.reader.reader.base.view.ReaderViewActivityTest.wifi();
        android.app.Activity player = FindawayActivityTest.openFromBookshelf(main, recordId, title);
        // Polls up to 200 times at 20 ms, roughly four seconds, until the layout has its bookmark
        // button and shows the expected title, which marks the player as loaded.
        for (int i = 0; i < 200 && (player.findViewById(R.id.show_bookmark) == null || !title.contentEquals(((TextView) player.findViewById(R.id.title_name)).getText())); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return (ExoPlayerActivity) player;
    }

    private static String state(SimpleExoPlayer exo) {
        return "state=" + exo.getPlaybackState() + " pwr=" + exo.getPlayWhenReady() + " pos=" + exo.getCurrentPosition() + " item="
                + (exo.getCurrentMediaItem() == null ? null : exo.getCurrentMediaItem().playbackProperties.uri) + " err=" + exo.getPlayerError();
    }

    /** A view of the audio layout (the video PlayerView inside the activity has its own exo_* buttons). */
    private static View audio(ExoPlayerActivity player, int id) {
        return player.findViewById(R.id.media_container).findViewById(id);
    }

    private static LastMediaService media() {
        return new LastMediaServiceProvider().getLastMediaService();
    }

    private SimpleExoPlayer exo(ExoPlayerActivity player) throws Exception {
        // playerPresenter is private, so reflection reads it to reach the presenter's ExoPlayer.
        java.lang.reflect.Field f = ExoPlayerActivity.class.getDeclaredField("playerPresenter");
        f.setAccessible(true);
        return ((velvitro.reader.media.view.presenter.MediaPlayerPresenter) f.get(player)).getExoPlayer();
    }

    @Test public void aStreamedAudioLoanPlaysItsFirstTrack() throws Exception {
        ExoPlayerActivity player = open("100008", "Morning Stories");
        assertEquals("Morning Stories", ((TextView) player.findViewById(R.id.title_name)).getText().toString());
        assertEquals("El faro", ((TextView) player.findViewById(R.id.chapter_name)).getText().toString());
        assertTrue(exo(player).getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/100008/1.mp3"));
    }

    @Test public void aSleepTimerToTheEndOfTheChapterStopsPlaybackThere() throws Exception {
        ExoPlayerActivity player = open("100008", "Morning Stories");
        SimpleExoPlayer exo = exo(player);
        audio(player, R.id.sleep_timer_button).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is found by its class name used as a tag; choosing end of chapter asks
        // playback to stop when the current track ends.
        player.getSupportFragmentManager().findFragmentByTag(SleeperTimerDialogFragment.class.getName()).getView()
                .findViewById(R.id.to_final_chapter_time_button).performClick();
        // Five seconds of looper time let the first track run out; the player must then be ended
        // on 1.mp3 with play-when-ready off, not moved on to the next track.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(state(exo), Player.STATE_ENDED, exo.getPlaybackState());
        assertTrue(state(exo), exo.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/100008/1.mp3"));
        assertFalse(state(exo), exo.getPlayWhenReady());
    }

    @Test public void aBookmarkIsAddedJumpedToAndDeleted() throws Exception {
        ExoPlayerActivity player = open("100008", "Morning Stories");
        SimpleExoPlayer exo = exo(player);
        String user = PreferenceStore.getInstance().getUserId();
        // Next moves from 1.mp3 to 2.mp3 before the bookmark is made, so the bookmark should
        // record chapter 1, the zero-based index of the second track.
        audio(player, R.id.exo_next).performClick();
        ShadowLooper.idleMainLooper();
        audio(player, R.id.bookmark_button).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((BookmarkDialogFragment) player.getSupportFragmentManager().findFragmentByTag(BookmarkDialogFragment.class.getName())).getView();
        ((EditText) dialog.findViewById(R.id.bookmark_title)).setText("The kite");
        dialog.findViewById(R.id.bookmark_save).performClick();
        // Saving reaches the server in the background, so await retries the read until one
        // bookmark exists for this user.
        assertTrue(await(() -> media().getBookmarkMedia("100008", user).toBlocking().value().size() == 1));
        MediaBookmark saved = media().getBookmarkMedia("100008", user).toBlocking().value().get(0);
        assertEquals("The kite", saved.getTitle());
        assertEquals(1, saved.getChapter());
        // Going back to the first track lets the bookmark jump prove itself by landing on 2.mp3
        // again.
        audio(player, R.id.exo_prev).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(state(exo), exo.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/100008/1.mp3"));
        RecyclerView list = player.findViewById(R.id.overlay_list);
        // Robolectric does not lay views out on its own, so each attempt opens the bookmark
        // overlay, then measures and lays out the list at 480 by 800 so the RecyclerView creates
        // its rows.
        assertTrue(await(() -> {
            audio(player, R.id.show_bookmark).performClick();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 1;
        }));
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(state(exo), exo.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/100008/2.mp3"));
        // A long press on the row deletes the bookmark, which is checked by waiting for the server
        // list to empty.
        list.getChildAt(0).performLongClick();
        assertTrue(await(() -> media().getBookmarkMedia("100008", user).toBlocking().value().isEmpty()));
    }

    @Test public void playbackResumesWhereTheUserLeftIt() throws Exception {
        android.app.Activity main = Start.login("11001001", "ana123");
        // Saves a last position of chapter "1" at position 500 before the player opens, so opening
        // should resume on the second track, 2.mp3, at 500 or later on ExoPlayer's millisecond
        // clock.
        MediaPosition left = new MediaPosition();
        left.setChapter("1");
        left.setPosition(500);
        media().postLastMedia("100008", PreferenceStore.getInstance().getUserId(), left).toBlocking().value();
        SimpleExoPlayer exo = exo(open(main, "100008", "Morning Stories"));
        assertTrue(await(() -> exo.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/100008/2.mp3")));
        assertTrue(state(exo), exo.getCurrentPosition() >= 500);
    }

    @Test public void aHeadsetPauseButtonAndLosingAudioFocusPausePlayback() throws Exception {
        ExoPlayerActivity player = open("100008", "Morning Stories");
        SimpleExoPlayer exo = exo(player);
        assertTrue(exo.getPlayWhenReady());
        // Pause, then play: after each key, play-when-ready must equal whether the key was play,
        // so it is false after PAUSE and true after PLAY.
        for (int key : new int[]{KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY}) {
            player.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)), null);
            ShadowLooper.idleMainLooper();
            assertEquals(key == KeyEvent.KEYCODE_MEDIA_PLAY, exo.getPlayWhenReady());
        }
        // Calls the listener of the last audio focus request directly with a permanent focus loss,
        // as the system would when another app takes focus.
        shadowOf((AudioManager) player.getSystemService(android.content.Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(exo.getPlayWhenReady());
    }
}
