/*
 * Drives the audiobook player screen end to end against a local library server on port 8089. The
 * helpers borrow a record through LibraryRepository and find it on the bookshelf tab. They tap it
 * and follow the started activity to FindawayActivity. Other helpers poll the main looper until a
 * text, playback or pause state appears. Tests cover opening and playing the first chapter,
 * downloading chapters through the AudioEngine download engine, pausing with the headset
 * play/pause key, and clearing a sleep timer.
 */
package velvitro.reader.findaway.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
import java.util.Map;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.HttpException;
import velvitro.reader.Start;
import velvitro.reader.library.model.network.LibraryRepository;
import velvitro.reader.library.model.network.response.CheckoutResponse;
import velvitro.reader.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindawayActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /**
     * Blocks on the checkout call for the signed-in patron id read from PreferenceStore, so the
     * loan exists on the server before the UI is touched.
     */
    static CheckoutResponse borrow(String recordId) {
        return new LibraryRepository().checkout(recordId, Map.of("patronId", PreferenceStore.getInstance().getUserId())).toBlocking().value();
    }

    /** Borrows the record (unless an earlier test of the class did), opens the bookshelf tab and taps the loan. */
    public static Activity openFromBookshelf(Activity main, String recordId, String title) throws Exception {
        try {
            borrow(recordId);
        } catch (RuntimeException e) {
            // A blocking call can throw the HTTP error itself or wrapped in another
            // RuntimeException, so both the exception and its cause are checked.
            Throwable http = e instanceof HttpException ? e : e.getCause();
            // Only an HTTP 409 is swallowed, which the helper treats as the record already being
            // on loan; any other failure is rethrown.
            if (!(http instanceof HttpException) || ((HttpException) http).code() != 409) throw e;
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_library);
        // Runs the pending main-thread work so the bookshelf fragment is attached before the list
        // is searched.
        ShadowLooper.idleMainLooper();
        // Polls up to 200 times at 25 ms, so about 5 seconds, for a list row whose title matches
        // exactly.
        for (int i = 0; i < 200; i++) {
            RecyclerView list = main.findViewById(R.id.library_list);
            if (list != null) {
                // The RecyclerView is measured and laid out at 480x800 by hand, because otherwise
                // it would have no child rows to search.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                for (int c = 0; c < list.getChildCount(); c++) {
                    TextView t = list.getChildAt(c).findViewById(R.id.library_item_title);
                    if (t != null && title.contentEquals(t.getText())) {
                        list.getChildAt(c).performClick();
                        // Waits up to 200 x 25 ms for the click to start an activity, then
                        // Start.follow turns that started intent into the activity returned.
                        for (int w = 0; w < 200 && shadowOf(main).peekNextStartedActivity() == null; w++) {
                            Thread.sleep(25);
                            ShadowLooper.idleMainLooper();
                        }
                        return Start.follow(main);
                    }
                }
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no loan " + title + " on the bookshelf");
    }

    static String waitForText(Activity activity, int id, String expected) throws InterruptedException {
        // Polls up to 100 times at 50 ms and returns the text finally shown, so a timeout fails in
        // assertEquals with the actual text instead of a boolean.
        TextView view = activity.findViewById(id);
        for (int i = 0; i < 100 && !expected.contentEquals(view.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return view.getText().toString();
    }

    /** Opens the borrowed audiobook from dan's bookshelf and runs the clock until its first chapter plays; then the clock stands. */
    static FindawayActivity playing() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Registers a binder from a created MediaPlayerService for bindService, so the player's
        // service binding succeeds under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, velvitro.reader.media.view.service.MediaPlayerService.class),
                org.robolectric.Robolectric.buildService(velvitro.reader.media.view.service.MediaPlayerService.class).create().get().onBind(null));
        FindawayActivity player = (FindawayActivity) openFromBookshelf(Start.login("22002001", "dan123"), "100006", "The Quiet Harbour (audiobook)");
        // Each pass advances the main looper clock by 50 ms, up to 100 passes; once the controller
        // runs, the loop stops and the clock is left where it is.
        for (int i = 0; i < 100 && !player.playerController.isRunning(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("not playing", player.playerController.isRunning());
        return player;
    }

    static boolean paused(FindawayActivity player) throws InterruptedException {
        // Waits at most 40 x 50 ms, about 2 seconds, for playback to stop, and reports whether it
        // did; a false result is an allowed outcome for callers.
        for (int i = 0; i < 40 && player.playerController.isRunning(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return !player.playerController.isRunning();
    }

    @Test public void aBorrowedAudiobookPlaysItsFirstChapter() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, velvitro.reader.media.view.service.MediaPlayerService.class),
                org.robolectric.Robolectric.buildService(velvitro.reader.media.view.service.MediaPlayerService.class).create().get().onBind(null));
        Activity player = openFromBookshelf(Start.login("11001001", "ana123"), "100006", "The Quiet Harbour (audiobook)");
        assertTrue(player.getClass().getName(), player instanceof FindawayActivity);
        assertEquals("The Quiet Harbour (audiobook)", waitForText(player, R.id.title_name, "The Quiet Harbour (audiobook)"));
        assertEquals("Chapter 1", waitForText(player, R.id.chapter_name, "Chapter 1"));
    }

    @Test public void anAudiobookDownloadsItsChaptersForOfflineListening() throws Exception {
        Start.login("11001001", "ana123");
        borrow("100006");
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Fetches a session key for the account from FindawayRepository, which initializes
        // AudioEngine with the configured API URL.
        String session = new velvitro.reader.findaway.model.network.FindawayRepository().fetchSession("fw-account-1").toBlocking().value().key;
        io.audioengine.mobile.DownloadEngine downloads = io.audioengine.mobile.AudioEngine.init(app, session, app.getString(R.string.findawayApiUrl)).getDownloadEngine();
        // Takes the first event that is either an error or a completed download, failing after 30
        // seconds if neither arrives.
        io.audioengine.mobile.DownloadEvent done = downloads.download(new io.audioengine.mobile.DownloadRequest("83421", "fw-lic-100006", false))
                .filter(e -> e.isError() || e.getCode() == io.audioengine.mobile.DownloadEvent.CONTENT_DOWNLOAD_COMPLETED)
                .timeout(30, java.util.concurrent.TimeUnit.SECONDS).toBlocking().first();
        assertTrue(done.getMessage(), !done.isError());
        assertEquals(io.audioengine.mobile.DownloadStatus.DOWNLOADED, downloads.getStatus("83421").toBlocking().first());
        // Expects the content's download directory to hold exactly two files.
        assertEquals(2, new java.io.File(downloads.getDownloadRoot("83421"), "83421").list().length);
    }

    @Test public void theHeadsetPlayPauseKeyPausesAPlayingAudiobook() throws Exception {
        FindawayActivity player = playing();
        velvitro.reader.utils.player.MediaButtonNotifier.getInstance().dispatch(android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue("still playing", paused(player));
    }

    @Test public void clearingARunningSleepTimerKeepsTheAudiobookPlaying() throws Exception {
        FindawayActivity player = playing();
        // Opens the sleep timer dialog, adds time and saves, which starts a timer; it then reopens
        // the same dialog and deletes the timer.
        player.findViewById(R.id.sleep_timer_button).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog fragment is found by the tag that equals the SleeperTimerDialogFragment class
        // name, and the same instance is reused after it is reopened.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) player.getSupportFragmentManager().findFragmentByTag(velvitro.reader.media.view.widgets.SleeperTimerDialogFragment.class.getName());
        dialog.getDialog().findViewById(R.id.add_time_button).performClick();
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(R.id.save_time_button).performClick();
        ShadowLooper.idleMainLooper();
        player.findViewById(R.id.sleep_timer_button).performClick();
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(R.id.delete_time_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("paused", paused(player));
    }
}
