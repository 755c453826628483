/*
 * Starts the web-based player for a stream from the local server and checks that it loads the
 * stream URL and pauses when audio becomes noisy.
 */
package velvitro.reader.nubePlayer.view;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.webkit.WebView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.nubePlayer.view.intent.NubePlayerIntent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NubePlayerActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    @Test public void aStreamOpensInTheNubePlayerAndPausesWhenHeadphonesAreUnplugged() throws Exception {
        Activity main = Start.login("11001001", "ana123");
        String url = "http://127.0.0.1:8089/files/100008/1.mp3";
        new NubePlayerIntent(main, url, "NUBEPLAYER").startNubePlayer();
        // The activity started from main is taken through Start.follow; the assert message names
        // its class if it is some other screen.
        Activity player = Start.follow(main);
        assertTrue(player.getClass().getName(), player instanceof NubePlayerActivity);
        WebView web = player.findViewById(R.id.nube_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // ACTION_AUDIO_BECOMING_NOISY is what Android broadcasts when headphones are unplugged;
        // the player must answer by running JavaScript containing pause in its WebView.
        player.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()), String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("pause"));
    }
}
