/*
 * Robolectric tests that drive the account screen against the local library server on port 8089.
 * Each test logs a patron in, opens the "more" section of the bottom bar, taps the account row and
 * then reads or edits the user data fragment that appears. The password tests submit the form,
 * wait for the result dialog and then ask the server itself through its login endpoint, so the
 * asserted result is the server's state after the tap. This class starts the server only once, so
 * a password changed in one test stays changed for the tests that follow.
 */
package velvitro.reader.userData.view;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserDataViewFragmentTest {
    /**
     * Runs once before any test. It uses the same port that login() posts to.
     */
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @org.junit.Before public void freshClickGuard() {
        // Before each test, turns Butterknife's shared static debounce flag back on. Otherwise a
        // click left pending by an earlier test could swallow this test's first performClick.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Walks the real navigation to the account screen. It logs in, selects the "more" tab and
     * finds that section by its "main_section_" + id tag. It then taps the account row and takes
     * whatever fragment the section put into its secondary frame.
     */
    private static Fragment account(String card, String password) throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login(card, password);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        // Lets the tab selection run its fragment transaction, so the lookup by tag below can find
        // the section.
        ShadowLooper.idleMainLooper();
        Fragment more = main.getSupportFragmentManager().findFragmentByTag("main_section_" + R.id.nav_more);
        more.getView().findViewById(R.id.account).performClick();
        ShadowLooper.idleMainLooper();
        Fragment data = more.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
        // String.valueOf puts "null" or the fragment actually found into the failure message.
        assertTrue(String.valueOf(data), data instanceof UserDataViewFragment);
        return data;
    }

    /**
     * Polls up to 50 rounds of 100 ms (about 5 s) until the latest dialog exists and is showing,
     * then returns the text of its standard message view.
     */
    private static String dialogMessage() throws InterruptedException {
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(100);
            // Idling the main looper lets results posted from the server call reach the UI and
            // open the dialog.
            ShadowLooper.idleMainLooper();
        }
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    @Test public void theAccountEntryShowsThePatronsData() throws Exception {
        Fragment data = account("11001001", "ana123");
        RecyclerView fields = data.getView().findViewById(R.id.rvField);
        // The patron's fields arrive from the server, so this waits up to 30 rounds of 100 ms for
        // the adapter to hold any rows.
        for (int i = 0; i < 30 && fields.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // A RecyclerView creates no view holders until it is measured and laid out. A fixed
        // 480x800 box gives room for the rows read below.
        fields.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 480, 800);
        // For this patron, position 0 holds the full name and position 2 holds the card number.
        assertEquals("Ana Torres", ((TextView) fields.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fieldValue)).getText().toString());
        assertEquals("11001001", ((TextView) fields.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fieldValue)).getText().toString());
    }

    @Test public void thePatronChangesThePasswordInTheAccount() throws Exception {
        View screen = account("11001002", "ben123").getView();
        ((TextView) screen.findViewById(R.id.edit_old_password)).setText("ben123");
        ((TextView) screen.findViewById(R.id.edit_new_password)).setText("lighthouse9");
        ((TextView) screen.findViewById(R.id.edit_confirm_new_password)).setText("lighthouse9");
        screen.findViewById(R.id.btnSaveData).performClick();
        assertEquals(screen.getContext().getString(R.string.USER_DATA_SUCCESS_MESSAGE), dialogMessage());
        // Confirms the change on the server: the new password is accepted with 200, and the old
        // one gets a 4xx or 5xx status.
        assertEquals(200, login("11001002", "lighthouse9"));
        assertTrue(login("11001002", "ben123") >= 400);
    }

    @Test public void aWrongCurrentPasswordIsRefused() throws Exception {
        View screen = account("11001002", "ben123").getView();
        ((TextView) screen.findViewById(R.id.edit_old_password)).setText("ben999");
        ((TextView) screen.findViewById(R.id.edit_new_password)).setText("lighthouse9");
        ((TextView) screen.findViewById(R.id.edit_confirm_new_password)).setText("lighthouse9");
        screen.findViewById(R.id.btnSaveData).performClick();
        assertEquals(screen.getContext().getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR), dialogMessage());
        // A refused change must leave the current password working on the server.
        assertEquals(200, login("11001002", "ben123"));
    }

    /**
     * Posts a raw form body to the server's login endpoint and returns only the status code,
     * without reading the body. Card and password go in unencoded, so they must contain no '&',
     * '=' or other characters that form encoding would change.
     */
    private static int login(String card, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/opac/api/v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(("username=" + card + "&password=" + password).getBytes(StandardCharsets.UTF_8)); }
        return c.getResponseCode();
    }
}
