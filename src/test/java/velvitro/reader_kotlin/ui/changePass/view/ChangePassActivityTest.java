package velvitro.reader_kotlin.ui.changePass.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    private static String change(String card, String password, String current, String fresh) throws Exception {
        Activity main = Start.login(card, password);
        Activity screen = Robolectric.buildActivity(ChangePassActivity.class, new Intent(main, ChangePassActivity.class)).setup().get();
        ((TextView) screen.findViewById(R.id.current_password)).setText(current);
        ((TextView) screen.findViewById(R.id.new_password)).setText(fresh);
        ((TextView) screen.findViewById(R.id.confirm_password)).setText(fresh);
        screen.findViewById(R.id.submit_button).performClick();
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    @Test public void thePatronChangesThePassword() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.USER_DATA_SUCCESS_MESSAGE), change("11001002", "ben123", "ben123", "harbour2024"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/opac/api/v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) { out.write("username=11001002&password=harbour2024".getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
    }

    @Test public void aWrongCurrentPasswordIsRefused() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR), change("11001001", "ana123", "nope", "harbour2024"));
    }
}
