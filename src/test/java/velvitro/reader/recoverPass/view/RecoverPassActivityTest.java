/*
 * Robolectric tests cover password recovery against a local LibraryServer. send() boots to the
 * login screen, follows the "forgot password" link to the recovery activity, submits an identifier
 * and returns the text of the dialog that answers. Each test compares that text with the string
 * resource expected for its case.
 */
package velvitro.reader.recoverPass.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecoverPassActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    private static String send(String identifier) throws Exception {
        Activity login = Start.boot();
        login.findViewById(R.id.txForgotPassword).performClick();
        Activity recover = Start.follow(login);
        ((TextView) recover.findViewById(R.id.editIdentifier)).setText(identifier);
        recover.findViewById(R.id.btnSend).performClick();
        // The reply is awaited in real time: up to 50 rounds of a 100 ms sleep plus a main-looper
        // idle, about 5 seconds, until a dialog is showing; if none shows, the lookup below fails.
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    @Test public void theReminderIsSentToThePatronsEmail() throws Exception {
        // An email address is accepted as the identifier, and success is reported with the "email
        // sent" message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.LOGIN_RECOVERPASS_EMAIL_SENT), send("ben@example.org"));
    }

    @Test public void anUnknownCardIsReported() throws Exception {
        // Card "99999999" is not known to the server, so the "user not found" message is expected.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.LOGIN_RECOVERPASS_ERROR_USERNOTFOUND), send("99999999"));
    }
}
