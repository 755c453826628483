/*
 * Robolectric tests of the record screen's main actions, and the shared helpers that the other
 * record and widget tests import. open logs in a patron, opens a record and returns its fragment.
 * settle gives background requests time and runs what they post. server and serverCall read and
 * drive the local library server's private state through reflection. find and dump locate
 * fragments and describe screens for failure messages. Each test then checks the screen or the
 * server's lists after borrowing, holding, favoriting, sharing, following or being refused.
 */
package velvitro.reader.record.view;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.search.view.searchResult.SearchResultFragment;
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment;
import velvitro.reader.utils.widgets.ButtonView;

import static velvitro.reader.search.view.SearchViewFragmentTest.titles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    @Before public void server() throws Exception { LibraryServer.start(8089); } // each test on the seed data
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /** A new process on a device starts without the catalog section of an earlier one. */
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    /** Lets the app's background requests answer and the main looper run what they posted. */
    public static void settle() throws Exception {
        // There are 15 rounds of a 100 ms real sleep followed by draining the main looper, about
        // 1.5 s in total. Work still running after that is not waited for.
        for (int i = 0; i < 15; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
    }

    /** The server's list [name] (loans, holds, favorites, ratings, reviews...). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> server(String name) throws Exception {
        // The field is looked up by name on the state object's own class, so an unknown name
        // throws NoSuchFieldException. The list returned is the one the server holds, so adding to
        // it changes server state.
        Field f = LibraryServer.state().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<JsonObject>) f.get(LibraryServer.state());
    }

    /**
     * The search is depth first and returns the first match, checking a fragment before its
     * children. Fragments that are not added are not searched inside.
     */
    public static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) { T t = find(f.getChildFragmentManager(), type); if (t != null) return t; }
        }
        return null;
    }

    public static String dump(View view) { StringBuilder sb = new StringBuilder(); dump(view, "", sb); return sb.toString(); }

    private static void dump(View view, String indent, StringBuilder out) {
        // Hidden and gone views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each line reads like `  TextView #txtTitle "The Quiet Harbour"`, indented two spaces for
        // each level of depth.
        out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
    }

    public static RecordInfoFragment open(String card, String password, String recordId) throws Exception {
        // The login result is cast to MainActivity, so open only works when login lands there.
        MainActivity main = (MainActivity) Start.login(card, password);
        settle();
        main.openRecord(recordId, NavigationOrigin.CATALOG);
        settle();
        RecordInfoFragment info = find(main.getSupportFragmentManager(), RecordInfoFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), info);
        return info;
    }

    static boolean has(List<JsonObject> items, String recordId, String patronId) {
        // The match is a substring check on the JSON text for both quoted ids, in any fields. For
        // example, {"recordId":"100001","patronId":"1001"} matches ("100001", "1001").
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
        MainActivity main = (MainActivity) info.getActivity();
        info.getView().findViewById(R.id.btnLoan).performClick();
        settle();
        assertTrue(server("loans").toString(), has(server("loans"), "100001", "1001"));
        // Opening the record again stacks a new record fragment, and shown picks the one on top.
        main.openRecord("100001", NavigationOrigin.CATALOG); // the record screen again, once borrowed
        settle();
        info = RecordActionsTest.shown(main.getSupportFragmentManager());
        String screen = dump(info.getView());
        // The button must now show the already-on-loan text in upper case, and no BORROW button
        // may remain.
        assertTrue(screen, screen.contains("#btnLoan \"" + velvitro.reader.utils.AppUtils.getAlreadyOnLoanText().toUpperCase() + "\"") && !screen.contains("\"BORROW\""));
    }

    @Test public void withNoFreeCopyThePatronPlacesAHold() throws Exception {
        // Patron 1002 borrows the record on the server first, so patron 1001's tap is expected to
        // place a hold.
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

    @Test public void theRecordLeavesFavorites() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100002");
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        settle();
        // The second toggle must remove the favorite and show the removed-from-list toast.
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        settle();
        assertTrue(server("favorites").toString(), !has(server("favorites"), "100002", "1001"));
        assertEquals(info.getString(R.string.LISTS_TOAST_REMOVE_FROM_LIST), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test public void sharingSendsTheRecordsLink() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100002");
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_shared));
        Intent chooser = shadowOf(info.getActivity()).getNextStartedActivity();
        assertNotNull(chooser);
        // Sharing starts a chooser, and the shared text is in the Intent wrapped inside it.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("100002"));
        assertTrue(text, text.startsWith("I am reading \"Rivers of Stone\" by John Avery with Velvitro reader"));
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This returns null when no dialog has been shown or the latest one is dismissed, and
        // otherwise the text of its message view.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    static void serverCall(String method, Class<?>[] types, Object... args) throws Exception {
        // getDeclaredMethod finds only methods declared on the state class itself with exactly
        // these parameter types, and setAccessible lets private ones be invoked.
        Method m = LibraryServer.state().getClass().getDeclaredMethod(method, types);
        m.setAccessible(true);
        m.invoke(LibraryServer.state(), args);
    }

    @Test public void aHoldIsCancelledFromTheRecord() throws Exception {
        Class<?>[] types = {String.class, String.class, String.class};
        // Patron 1002 holds the copy and patron 1001 queues a hold, so the main button is expected
        // in its cancel-hold state.
        serverCall("checkout", types, "100003", "1002", null);
        serverCall("placeHold", types, "100003", "1001", null);
        RecordInfoFragment info = open("11001001", "ana123", "100003");
        ButtonView button = info.getView().findViewById(R.id.btnLoan);
        assertEquals(ButtonView.ButtonType.CANCEL_HOLD.getValue(), button.getTypeButton());
        button.performClick();
        settle();
        // The hold placed above is the only one, so index 0 is that hold.
        assertTrue(server("holds").toString(), server("holds").get(0).get("status").getAsString().equals("CANCELLED"));
    }

    @Test public void aPhysicalRecordShowsItsCopiesByLibrary() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100010");
        ViewGroup copies = info.getView().findViewById(R.id.rvFormatBook);
        assertEquals(dump(info.getView()), View.VISIBLE, copies.getVisibility());
        assertTrue(dump(copies), dump(copies).contains("Velvitro City Library"));
        // Tapping the first library row must open the physical-copy detail dialog.
        copies.getChildAt(0).performClick();
        settle();
        assertNotNull(find(info.getActivity().getSupportFragmentManager(), PhysicalInfoDialogFragment.class));
    }

    @Test public void theAuthorOpensASearchOfTheirTitles() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100001");
        info.getView().findViewById(R.id.txtAutor).performClick();
        settle();
        SearchResultFragment results = find(info.getActivity().getSupportFragmentManager(), SearchResultFragment.class);
        assertNotNull(dump(info.getActivity().getWindow().getDecorView()), results);
        List<String> titles = titles(results.getView().findViewById(R.id.search_results_list));
        assertTrue(titles.toString(), titles.contains("The Quiet Harbour") && titles.contains("The Quiet Harbour (audiobook)"));
    }

    @Test public void theReaderFollowsTheAuthor() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100002");
        info.getView().findViewById(R.id.btFollowAction).performClick();
        settle();
        assertTrue(server("authorFollows").toString(), server("authorFollows").toString().contains("A2"));
    }

    @Test public void aSuspendedPatronCannotBorrow() throws Exception {
        RecordInfoFragment info = open("11001003", "carla123", "100001");
        info.getView().findViewById(R.id.btnLoan).performClick();
        settle();
        // The suspended patron's tap must show the suspension error dialog and create no loan.
        assertEquals(info.getString(R.string.ERROR_USER_SUSPENDED), dialogMessage());
        assertEquals(0, server("loans").size());
    }

    @Test public void anAudiobookWhoseLicenceExpiredIsNotLent() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100007");
        info.getView().findViewById(R.id.btnLoan).performClick();
        settle();
        // The expired-licence error must show and no loan may be created.
        assertEquals(info.getString(R.string.ERROR_FINDAWAY_EXPIRED_LICENSE), dialogMessage());
        assertEquals(0, server("loans").size());
    }
}
