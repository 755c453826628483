/*
 * Tests the More section's menu entries against the local server, which is restarted before each
 * test. open logs in if needed, checks that the main activity was reached, and selects More
 * through MainActivityTest.section. It then presses an entry and returns the fragment stacked into
 * the section's secondary frame. loaded waits for a web screen's WebView to load and returns its
 * URL. Tests check the screens each entry stacks, the entries a library's settings show or hide,
 * and the intents that leave the app.
 */
package velvitro.reader.more.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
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
import velvitro.reader.information.view.InformationActivityTest;
import velvitro.reader.main.view.MainActivityTest;
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment;

import static app.notification.info.NotificationFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @org.junit.Before public void freshServer() throws Exception { LibraryServer.start(8089); } // each test starts from the seed data

    /** Logs in, opens "more" and presses the entry {@code id}; returns the screen it stacked. */
    public static Fragment open(int id) throws Exception {
        return open((FragmentActivity) Start.login("11001001", "ana123"), id);
    }

    /** Opens "more" in {@code main} and presses the entry {@code id}; returns the screen it stacked. */
    public static Fragment open(FragmentActivity main, int id) throws Exception {
        // A login that did not reach MainActivity fails here with the latest dialog's state and
        // text, the screen's texts and the latest toast.
        if (!(main instanceof velvitro.reader.main.view.MainActivity)) {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError("not logged in: " + (d == null ? "" : d.isShowing() + " " + MoreScreens.text(d.getWindow().getDecorView()))
                    + " | " + MoreScreens.text(main.getWindow().getDecorView()) + " | " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Fragment more = MainActivityTest.section(main, R.id.nav_more);
        more.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Entries open inside More's own child fragment manager, so the stacked screen is looked
        // up there by container id, not in the activity's manager.
        return more.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
    }

    static String loaded(Fragment screen) throws Exception {
        WebView web = InformationActivityTest.webView(screen.getView());
        // The WebView loads after the fragment appears, so await retries until the Robolectric
        // shadow has recorded a URL.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test public void theEntriesOpenTheirScreens() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        assertTrue(open(main, R.id.nav_notification) instanceof NotificationFragment);
        main.onBackPressed();
        assertTrue(open(main, R.id.nav_reminder) instanceof ReminderFragment);
        main.onBackPressed();
        assertTrue(open(main, R.id.settings) instanceof SettingsFragment);
        main.onBackPressed();
        assertEquals("More", String.valueOf(((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle())); // the section's title stays
        Fragment help = open(main, R.id.nav_help);
        assertTrue(help instanceof HelpFragment2);
        assertEquals("http://127.0.0.1:8089/help", loaded(help));
        main.onBackPressed();
        // The token is read from preferences after the book club screen loads and must be
        // non-empty; the URL embeds it, so a token abc gives .../tokenin/abc?app=android.
        String club = loaded(open(main, R.id.nav_bookclub));
        String token = velvitro.reader.utils.PreferenceStore.getInstance().getBookClubToken();
        assertTrue(token, token != null && !token.isEmpty());
        assertEquals("http://127.0.0.1:8089/bookclub/auth/tokenin/" + token + "?app=android", club);
    }

    @Test public void theLibrarySettingsDecideWhichEntriesShow() throws Exception {
        View ana = MainActivityTest.section((FragmentActivity) Start.login("11001001", "ana123"), R.id.nav_more).getView();
        ShadowLooper.idleMainLooper();
        assertTrue(MoreScreens.text(ana), MoreScreens.text(ana).contains("Holds") && MoreScreens.text(ana).contains("Notifications"));
        // The shared preferences file velvitro_preferences is emptied so nothing stored during
        // Ana's login carries into Dan's.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("velvitro_preferences", 0).edit().clear().commit(); // Ana leaves
        View dan = MainActivityTest.section((FragmentActivity) Start.login("22002001", "dan123"), R.id.nav_more).getView(); // VLN: holds off
        ShadowLooper.idleMainLooper();
        // Dan's library must still show Notifications but no Holds entry.
        assertTrue(MoreScreens.text(dan), !MoreScreens.text(dan).contains("Holds") && MoreScreens.text(dan).contains("Notifications"));
    }

    @Test public void infoRecommendAndRateLeaveTheApp() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        View more = MainActivityTest.section(main, R.id.nav_more).getView();
        more.findViewById(R.id.nav_info).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        // Each getNextStartedActivity takes the oldest started intent not yet read, so the three
        // checks follow the order of the clicks.
        assertEquals(InformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.nav_recommend).performClick();
        ShadowLooper.idleMainLooper();
        // Recommend starts a chooser; the share intent it wraps sits in EXTRA_INTENT, and its text
        // must carry the app's package id.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=es.velvitro.edutecarm"));
        // Rate the app is an options menu item, pressed through the activity's shadow, and it
        // opens a market: URI for the package.
        shadowOf(main).clickMenuItem(R.id.action_rate_app);
        assertEquals("market://details?id=es.velvitro.edutecarm", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
