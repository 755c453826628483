package velvitro.reader.library.view;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.library.domain.book.BookRecord;
import app.databinding.library.domain.book.DownloadStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
import java.io.InputStream;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /** Calls the stub server as another client would (the library's desk, another patron); returns the body. */
    public static String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/opac/api/v2/" + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void settle() throws Exception {
        for (int i = 0; i < 15; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
    }

    /** Lets the app work (its threads, the main looper) until [done] holds, at most 20 s. */
    public static void until(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        ShadowLooper.idleMainLooper();
    }

    public static void confirm() throws Exception {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    public static MainActivity open(int section) throws Exception {
        LibraryFragment.getInstance(true);
        MainActivity main = (MainActivity) Start.login("11001001", "ana123");
        settle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(section);
        settle();
        return main;
    }

    /** Ana's bookshelf, after borrowing the records at the library. */
    static RecyclerView shelf(String... recordIds) throws Exception {
        for (String id : recordIds) call("POST", "records/" + id + "/checkout", "patronId=1001");
        RecyclerView list = open(R.id.nav_library).findViewById(R.id.library_list);
        until(() -> list.getChildCount() == recordIds.length);
        return list;
    }

    static String title(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.library_item_title)).getText().toString();
    }

    @Test public void theBookshelfShowsMyLoans() throws Exception {
        RecyclerView list = shelf("100001", "100004");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Field Guide to Garden Birds", title(list, 0));
        assertEquals("The Quiet Harbour", title(list, 1));
    }


}
