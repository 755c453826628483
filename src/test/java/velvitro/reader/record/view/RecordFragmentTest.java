package velvitro.reader.record.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /** A new process on a device starts without the catalog section of an earlier one. */
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    /** Lets the app's background requests answer and the main looper run what they posted. */
    public static void settle() throws Exception {
        for (int i = 0; i < 15; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
    }

    /** The server's list [name] (loans, holds, favorites, ratings, reviews...). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> server(String name) throws Exception {
        Field f = LibraryServer.state().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<JsonObject>) f.get(LibraryServer.state());
    }

    public static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) { T t = find(f.getChildFragmentManager(), type); if (t != null) return t; }
        }
        return null;
    }

    public static String dump(View view) { StringBuilder sb = new StringBuilder(); dump(view, "", sb); return sb.toString(); }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
    }

    public static RecordInfoFragment open(String card, String password, String recordId) throws Exception {
        MainActivity main = (MainActivity) Start.login(card, password);
        settle();
        main.openRecord(recordId, NavigationOrigin.CATALOG);
        settle();
        RecordInfoFragment info = find(main.getSupportFragmentManager(), RecordInfoFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), info);
        return info;
    }

    static boolean has(List<JsonObject> items, String recordId, String patronId) {
        for (JsonObject o : items) if (o.toString().contains("\"" + recordId + "\"") && o.toString().contains("\"" + patronId + "\"")) return true;
        return false;
    }

    @Test public void aRecordShowsItsDetail() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100001");
        String screen = dump(info.getView());
        assertEquals(screen, "The Quiet Harbour", ((TextView) info.getView().findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test public void borrowingARecordMakesALoan() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100001");
        info.getView().findViewById(R.id.btnLoan).performClick();
        settle();
        assertTrue(server("loans").toString(), has(server("loans"), "100001", "1001"));
    }

    @Test public void withNoFreeCopyThePatronPlacesAHold() throws Exception {
        Method checkout = LibraryServer.state().getClass().getDeclaredMethod("checkout", String.class, String.class, String.class);
        checkout.setAccessible(true);
        checkout.invoke(LibraryServer.state(), "100003", "1002", null);
        RecordInfoFragment info = open("11001001", "ana123", "100003");
        info.getView().findViewById(R.id.btnLoan).performClick();
        settle();
        assertTrue(server("holds").toString() + server("loans"), has(server("holds"), "100003", "1001"));
    }

    @Test public void theRecordGoesToFavorites() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100002");
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        settle();
        assertTrue(server("favorites").toString(), has(server("favorites"), "100002", "1001"));
    }

    @Test public void sharingSendsTheRecordsLink() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100002");
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_shared));
        Intent chooser = shadowOf(info.getActivity()).getNextStartedActivity();
        assertNotNull(chooser);
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("100002"));
    }
}
