package velvitro.reader.logIn.view;

import android.app.Activity;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.Start;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    @Test public void aPatronLogsInWithCardAndPassword() throws Exception {
        Activity shown = Start.login("11001001", "ana123");
        assertTrue(shown.getClass().getName(), shown instanceof MainActivity);
    }
}
