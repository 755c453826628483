/*
 * Robolectric tests cover sign-in against the local stub server, started once for the class. The
 * paths tested are card and password, a patron of the other library, a relaunch while signed in,
 * the terms check, a wrong password, the device limit with its deactivation screen, the OAuth deep
 * link and the register link. http sends JSON to any server path and reads back the whole body.
 * dialogMessage reads the message of the dialog on screen. Deep links are delivered by calling
 * onNewIntent on the existing login activity.
 */
package velvitro.reader.logIn.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;
import es.velvitro.edutecarm.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.deactivateDevice.view.DeactivateActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.signUp.view.SignUpActivity;
import velvitro.reader.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /**
     * The path is relative to the server root. A null json sends no body, and status 400 or above
     * reads the error stream instead of throwing.
     */
    static String http(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        }
        try (Scanner in = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole body
            // as one token. An empty body has no token and gives "".
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing, unlike LibraryFragmentTest.message, which
        // returns "".
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    @Test public void aPatronLogsInWithCardAndPassword() throws Exception {
        Activity shown = Start.login("11001001", "ana123");
        assertTrue(shown.getClass().getName(), shown instanceof MainActivity);
        // Logging in must have recorded acceptance of the terms on the server for patron 1001.
        assertTrue(http("GET", "opac/api/v2/patrons/1001", null).contains("\"termsAccepted\":true"));
    }

    @Test public void aPatronOfTheOtherLibrarySignsInToHisOwn() throws Exception {
        Activity shown = Start.login("22002001", "dan123");
        // The dialog text is appended to the failure message so a login error is shown in the
        // report.
        assertTrue(shown.getClass().getName() + " " + dialogMessage(), shown instanceof MainActivity);
        assertEquals("VLN", PreferenceStore.getInstance().getClientLibrary().getId());
    }

    @Test public void theNextLaunchOpensSignedIn() throws Exception {
        Activity main = Start.login("11001001", "ana123");
        // The same launch intent the launcher would send, built from the package manager.
        Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        Activity again = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        // The relaunched MainActivity must stay open, and Start.follow must give back that same
        // activity.
        assertTrue(!again.isFinishing() && Start.follow(again) == again);
    }

    @Test public void theTermsMustBeAccepted() throws Exception {
        Activity login = Start.boot();
        ((TextView) login.findViewById(R.id.edtUserName)).setText("11001001");
        ((TextView) login.findViewById(R.id.edtPassword)).setText("ana123");
        // Fields are filled without accepting the terms, so the activate tap must show the terms
        // message and stay on login.
        login.findViewById(R.id.btActivate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(login.getString(R.string.terms_no_accept), dialogMessage());
        assertTrue(Start.follow(login) instanceof LoginActivity);
    }

    @Test public void aWrongPasswordIsRefused() throws Exception {
        Activity shown = Start.login("11001001", "nope");
        assertTrue(shown.getClass().getName(), shown instanceof LoginActivity);
        assertEquals("Wrong card number or password", dialogMessage());
    }

    @Test public void pastTheDeviceLimitTheUserFreesADevice() throws Exception {
        // Two activations for user 1002 on other devices are registered before login, so the login
        // hits the device limit.
        http("POST", "activations", "{\"userId\":\"1002\",\"deviceId\":\"tablet-1\"}");
        http("POST", "activations", "{\"userId\":\"1002\",\"deviceId\":\"phone-2\"}");
        Activity login = Start.login("11001002", "ben123");
        assertEquals(login.getString(R.string.LOGIN_ERROR_MAX_DEVICES), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Activity devices = Start.follow(login);
        assertTrue(devices.getClass().getName(), devices instanceof DeactivateActivity);
        RecyclerView list = devices.findViewById(R.id.recycleDevices);
        // Forced measure and layout create the view holders that findViewHolderForAdapterPosition
        // needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDeactivate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(devices.getString(R.string.DEVICES_MANAGEMENT_CONFIRMATION), dialogMessage());
        // Counts matches by splitting: n occurrences give n+1 pieces, so "a…true…b" gives 2
        // pieces, one active device. split drops trailing empty strings, so this holds only while
        // the token is not at the very end of the body.
        assertEquals(1, http("GET", "activations?userId=1002", null).split("\"activated\":true").length - 1);
    }

    @Test public void theLibrarysSignInPageLogsInThroughTheDeepLink() throws Exception {
        Activity login = Start.boot();
        // The stub's OAuth page is fetched with the app's redirect URI and the credentials in the
        // query, and is expected to contain the redirect link.
        String page = http("GET", "opac/sso/OAUTH2?redirect_uri=" + login.getString(R.string.oauth_redirect_uri) + "&username=22002001&password=dan123", null);
        // Captures the first single-quoted href value, which is taken as the deep link to deliver.
        Matcher link = Pattern.compile("href='([^']+)'").matcher(page);
        assertTrue(page, link.find());
        deepLink(login, link.group(1));
        Activity shown = Start.follow(login);
        assertTrue(shown.getClass().getName() + " " + dialogMessage(), shown instanceof MainActivity);
    }

    @Test public void theRegisterLinkOpensSignUp() throws Exception {
        Activity login = Start.boot();
        // The register string resource is itself used as the deep-link URI.
        deepLink(login, login.getString(R.string.register));
        assertTrue(Start.follow(login) instanceof SignUpActivity);
    }

    private static void deepLink(Activity login, String uri) {
        ((LoginActivity) login).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        ShadowLooper.idleMainLooper();
    }
}
