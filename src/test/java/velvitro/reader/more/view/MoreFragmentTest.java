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
public abstract class MoreFragmentTest {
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




}
