/*
 * Exercises patron registration against a local library server on port 8089. A test opens the
 * sign-up screen from the boot activity, fills every field row of the registration list, ticks the
 * terms box and taps register. It then reads the message of the dialog that follows. Results are
 * checked through a direct login request, row errors or the server's patron map read by
 * reflection. Other tests cover registration codes, including a code check whose answer comes
 * after its fragment is removed.
 */
package velvitro.reader.signUp.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.signUp.view.intent.SignUpIntent;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    private static SignUpActivity open() throws Exception {
        Activity login = Start.boot();
        // Launches sign-up for the client library stored in PreferenceStore, and Start.follow
        // returns the activity that the launch started.
        new SignUpIntent(login, PreferenceStore.getInstance().getClientLibrary()).launch();
        SignUpActivity screen = (SignUpActivity) Start.follow(login);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String dialogMessage() throws InterruptedException {
        // Polls up to 50 times at 100 ms until the latest dialog exists and is showing, so an
        // earlier dismissed dialog is not read.
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    private static String register(SignUpActivity screen, String... values) throws Exception {
        // With plain values, the last value is also used as its own confirmation, so the fields
        // always match.
        return register(screen, values[values.length - 1], values);
    }

    private static String register(SignUpActivity screen, String confirmation, String[] values) throws Exception {
        RecyclerView fields = screen.findViewById(R.id.register_fields_list);
        // Lays out the list at 480x2000 so every row has a view holder; the row count must equal
        // the number of values passed.
        fields.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 480, 2000);
        assertEquals(values.length, fields.getAdapter().getItemCount());
        for (int i = 0; i < values.length; i++) {
            View row = fields.findViewHolderForAdapterPosition(i).itemView;
            ((TextView) row.findViewById(R.id.edit_input)).setText(values[i]);
            // Only the last row has a second, confirmation input, and it is filled with the
            // separate confirmation value.
            if (i == values.length - 1) ((TextView) row.findViewById(R.id.edit_input_valid)).setText(confirmation);
        }
        ((CheckBoxTermsAndConditions) screen.findViewById(R.id.accept_terms_and_conditions)).setChecked(true);
        screen.findViewById(R.id.register_button).performClick();
        String message = dialogMessage();
        // The dialog is dismissed so that the next dialogMessage call waits for a new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        return message;
    }

    @Test public void aNewPatronRegistersAndCanSignIn() throws Exception {
        SignUpActivity screen = open();
        assertEquals("Register", ((TextView) screen.findViewById(R.id.register_button)).getText().toString());
        register(screen, "Eva", "Lopez", "eva@example.org", "eva12345");
        // Proves the account exists by posting the new credentials as a form to the login endpoint
        // and expecting HTTP 200.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/opac/api/v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) { out.write("username=eva@example.org&password=eva12345".getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
    }

    @Test public void aConfirmationDifferingOnlyInCaseIsRefused() throws Exception {
        SignUpActivity screen = open();
        // The confirmation "EVA12345" differs from "eva12345" only in case, and the screen answers
        // with its wrong-format message.
        assertEquals(screen.getString(R.string.SIGNUP_WRONG_FORMAT), register(screen, "EVA12345", new String[] {"Eva", "Ruiz", "eva.ruiz@example.org", "eva12345"}));
        RecyclerView fields = screen.findViewById(R.id.register_fields_list);
        // Row 3 is the last field, whose confirmation input carries the mismatch error.
        assertEquals(screen.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH),
                String.valueOf(((TextView) fields.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.edit_input_valid)).getError()));
        // Reads the server state's private patrons map by reflection to show no patron was created
        // with that email.
        Field patrons = LibraryServer.state().getClass().getDeclaredField("patrons");
        patrons.setAccessible(true);
        assertTrue(((Map<String, JsonObject>) patrons.get(LibraryServer.state())).values().stream()
                .noneMatch(p -> p.get("email").getAsString().equals("eva.ruiz@example.org")));
    }

    @Test public void aLibraryWithCodesRegistersWithTheValidatedCodeOnly() throws Exception {
        SignUpActivity screen = open();
        ((SpinnerWithTitle) screen.findViewById(R.id.register_library_list)).setSelection(1);
        View code = screen.findViewById(R.id.container_validate_code);
        // Waits up to 5 seconds for the code container to appear, laying out the window each pass.
        for (int i = 0; i < 50 && code.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            screen.getWindow().getDecorView().layout(0, 0, 480, 800);
            ShadowLooper.idleMainLooper();
        }
        // Without a validated code, the attempt is refused with the library's registration-code
        // message.
        assertEquals("This library registers patrons with a registration code", register(screen, "Finn", "finn@example.org", "finn1234"));
        ((TextView) screen.findViewById(R.id.editPromoCode)).setText("NORTH-2024");
        screen.findViewById(R.id.button_validate_promo_code).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED), register(screen, "Finn", "finn@example.org", "finn1234"));
        Field patrons = LibraryServer.state().getClass().getDeclaredField("patrons");
        patrons.setAccessible(true);
        assertTrue(((Map<String, JsonObject>) patrons.get(LibraryServer.state())).values().stream()
                .anyMatch(p -> p.get("email").getAsString().equals("finn@example.org") && p.get("libraryId").getAsString().equals("VLN")));
    }

    @Test public void aWrongRegistrationCodeIsRefused() throws Exception {
        AppCompatActivity screen = open();
        // Puts a ValidateCodeFragment into the container directly, so no library selection is
        // needed to reach the code field.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.container_validate_code, new ValidateCodeFragment()).commitNow();
        ((TextView) screen.findViewById(R.id.editPromoCode)).setText("NOPE-1");
        screen.findViewById(R.id.button_validate_promo_code).performClick();
        assertEquals(screen.getString(R.string.SIGNUP_PROMOCODE_WRONG_CODE), dialogMessage());
    }

    @Test public void aCodeCheckAnsweredAfterLeavingIsDropped() throws Exception {
        AppCompatActivity screen = open();
        ValidateCodeFragment validate = new ValidateCodeFragment();
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.container_validate_code, validate).commitNow();
        ((TextView) screen.findViewById(R.id.editPromoCode)).setText("NOPE-1");
        Throwable[] crash = new Throwable[1];
        // A handler on the test thread records any uncaught exception, and it is cleared in
        // finally so later tests are unaffected.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            screen.findViewById(R.id.button_validate_promo_code).performClick();
            // Removes the fragment right after the click, so the code check's answer arrives after
            // it is gone; the loop then waits about 2 seconds for that answer.
            screen.getSupportFragmentManager().beginTransaction().remove(validate).commitNow();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }
}
