package velvitro.reader.media.view;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import es.velvitro.edutecarm.R;
import java.util.concurrent.TimeUnit;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    private ServiceController<MediaPlayerService> service;

    /** Logs in and opens the loan of the record from the bookshelf, its player's service bound as Android would. */
    private ExoPlayerActivity open(String recordId, String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MediaPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.get().onBind(null));
        velvitro.reader.reader.base.view.ReaderViewActivityTest.wifi();
        android.app.Activity player = FindawayActivityTest.openFromBookshelf(Start.login("11001001", "ana123"), recordId, title);
        for (int i = 0; i < 200 && !title.contentEquals(((TextView) player.findViewById(R.id.title_name)).getText()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return (ExoPlayerActivity) player;
    }

    private SimpleExoPlayer exo(ExoPlayerActivity player) throws Exception {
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
}
