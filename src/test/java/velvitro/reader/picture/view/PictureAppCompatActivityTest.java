/*
 * Checks that a patron can set a profile photo from the gallery, running under Robolectric against
 * a local library server on port 8089. The test logs in and opens the "more" tab. It taps the user
 * logo and builds the picture activity from the intent the main activity recorded. It answers that
 * activity's content request with a temporary file. It then checks three things: the picture
 * activity finishes, the stored photo URL names the patron's picture endpoint, and a plain HTTP
 * read of that URL returns exactly the bytes written to the file.
 */
package velvitro.reader.picture.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.utils.PreferenceStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureAppCompatActivityTest {
    /**
     * The server lives for the whole class, so anything uploaded stays on it until stopServer runs
     * after the last test.
     */
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    @Test public void thePatronSetsAProfilePhotoFromTheGallery() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        // Selecting the tab only schedules the fragment change; running the main looper commits
        // it, so the tag lookup on the next line finds a fragment whose view exists.
        ShadowLooper.idleMainLooper();
        // The fragment tag is the prefix joined to the menu id, so it must match the id selected
        // above; getView() is null if the fragment was not yet created.
        main.getSupportFragmentManager().findFragmentByTag("main_section_" + R.id.nav_more).getView().findViewById(R.id.circle_user_logo).performClick();
        // getNextStartedActivity removes the recorded intent from the shadow's queue; building the
        // picture activity from it gives the activity the same action and extras the logo tap
        // produced.
        Intent launched = shadowOf(main).getNextStartedActivity();
        Activity picture = Robolectric.buildActivity(PictureAppCompatActivity.class, launched).setup().get();
        // The gallery request must already be queued once setup() returns, so the picture activity
        // has to start it during its own creation.
        ShadowActivity.IntentForResult gallery = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // Eight arbitrary bytes; the final assertion compares them one for one with what the
        // server serves, so any change to the content on the way up fails the test.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        // The result is matched to the recorded request, so the activity's result handler receives
        // RESULT_OK with the temp file's file: URI as data.
        shadowOf(picture).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Runs whatever the result handler posted to the main thread before the activity's state
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(picture.isFinishing());
        String url = PreferenceStore.getInstance().getUserPhotoUrl();
        assertEquals("http://127.0.0.1:8089/opac/api/v2/patrons/1001/picture", url);
        // Reads the picture back over HTTP from the stored URL, so the test passes only if the
        // server holds the uploaded bytes at that path.
        try (InputStream in = new URL(url).openStream()) { assertArrayEquals(bytes, in.readAllBytes()); }
    }
}
