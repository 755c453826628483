package velvitro.reader.more.view;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.notification.info.NotificationFragment;
import app.reminder.settings.ReminderFragment;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import ui.help.HelpFragment2;
import velvitro.reader.information.view.InformationActivity;
import velvitro.reader.main.view.MainActivityTest;
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /** Logs in, opens "more" and presses the entry {@code id}; returns the screen it stacked. */
    public static Fragment open(int id) throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        Fragment more = MainActivityTest.section(main, R.id.nav_more);
        more.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return more.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
    }

    @Test public void theEntriesOpenTheirScreens() throws Exception {
        assertTrue(open(R.id.nav_notification) instanceof NotificationFragment);
        assertTrue(open(R.id.nav_reminder) instanceof ReminderFragment);
        assertTrue(open(R.id.settings) instanceof SettingsFragment);
        assertTrue(open(R.id.nav_help) instanceof HelpFragment2);
    }

    @Test public void theBookClubOpensWithAPatronToken() throws Exception {
        Fragment club = open(R.id.nav_bookclub);
        android.webkit.WebView web = velvitro.reader.information.view.InformationActivityTest.webView(club.getView());
        app.notification.info.NotificationFragmentTest.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String token = velvitro.reader.utils.PreferenceStore.getInstance().getBookClubToken();
        assertEquals("http://127.0.0.1:8089/bookclub/auth/tokenin/" + token + "?app=android", shadowOf(web).getLastLoadedUrl());
    }

    @Test public void infoOpensTheAboutPage() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        MainActivityTest.section(main, R.id.nav_more).getView().findViewById(R.id.nav_info).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test public void recommendSharesThePlayStoreLink() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        MainActivityTest.section(main, R.id.nav_more).getView().findViewById(R.id.nav_recommend).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=es.velvitro.edutecarm"));
    }
}
