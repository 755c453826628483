/*
 * Robolectric tests of the loan history screen, against a server restarted before each test. Each
 * test first has patron 1001 borrow and return a record through the server API, then opens the
 * history screen from the more menu and waits for rows to appear. The tests cover the row text and
 * dates, borrowing again, placing a hold when the title is out, removing history entries, and
 * opening the record. main holds the activity from the latest history call so tests can search its
 * fragment manager.
 */
package ui.history.views;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.edutecarm.R;
import java.util.Collections;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ui.history.HistoryAdapter;
import ui.history.model.UiRecordHistory;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.library.view.LibraryFragmentTest.call;
import static velvitro.reader.library.view.LibraryFragmentTest.confirm;
import static velvitro.reader.library.view.LibraryFragmentTest.open;
import static velvitro.reader.library.view.LibraryFragmentTest.settle;
import static velvitro.reader.library.view.LibraryFragmentTest.until;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshServer() throws Exception { LibraryServer.start(8089); }

    /** Ana borrowed and gave back the record; her history screen. */
    static RecyclerView history(String recordId) throws Exception {
        borrowAndReturn(recordId);
        return history();
    }

    static void borrowAndReturn(String recordId) throws Exception {
        String loan = call("POST", "records/" + recordId + "/checkout", "patronId=1001");
        // The checkout reply is expected to begin with {"id":"digits"}, and the regex keeps only
        // those digits for the return path. A reply without that prefix is used in the path
        // unchanged.
        call("POST", "checkouts/" + loan.replaceAll("^\\{\"id\":\"(\\d+)\".*", "$1") + "/return", "patronId=1001");
    }

    /**
     * Set by each history call and read later to find fragments in that activity's manager.
     */
    static MainActivity main;

    static RecyclerView history() throws Exception {
        main = open(R.id.nav_more);
        main.findViewById(R.id.nav_history).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        until(() -> list.getChildCount() > 0);
        return list;
    }

    static View button(RecyclerView list) throws Exception {
        // Row 0's action button, returned only once it is visible so the click lands on a shown
        // control.
        View button = list.getChildAt(0).findViewById(R.id.button);
        until(() -> button.getVisibility() == View.VISIBLE);
        return button;
    }

    @Test public void aPastLoanIsShownAndBorrowedAgain() throws Exception {
        RecyclerView list = history("100002");
        assertEquals("Rivers of Stone", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.start_time_text)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4}"));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.end_time_text)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4}"));
        // For a returned title the button borrows it again, so the patron's checkouts must then
        // include record 100002.
        button(list).performClick();
        settle();
        assertTrue(call("GET", "patrons/1001/checkouts", null).contains("\"recordId\":\"100002\""));
    }

    @Test public void aPastTitleOutOnLoanIsHeld() throws Exception {
        borrowAndReturn("100003");
        // Patron 1002 borrows record 100003 so it is out on loan. The same button must then place
        // a hold for patron 1001, and no error dialog may be showing.
        call("POST", "records/100003/checkout", "patronId=1002");
        RecyclerView list = history();
        button(list).performClick();
        settle();
        assertTrue(call("GET", "patrons/1001/holds", null).contains("\"recordId\":\"100003\""));
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no error dialog", error == null || !error.isShowing());
    }

    @Test public void aPastLoanIsRemovedFromTheHistory() throws Exception {
        RecyclerView list = history("100002");
        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        // Calls the adapter's delete listener directly with the item tagged on row 0. After
        // confirming, the server history must be "[]" and the empty view in the list's parent must
        // be visible.
        adapter.getOnItemsDeletedListener().invoke(Collections.singletonList((UiRecordHistory) list.getChildAt(0).getTag()));
        settle();
        confirm();
        until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("[]", call("GET", "patrons/1001/checkouts/history", null));
        until(() -> ((View) list.getParent()).findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.empty_view).getVisibility());
    }

    @Test public void aPastTitlesRecordIsOpened() throws Exception {
        RecyclerView list = history("100002");
        // Tapping the row's container must open RecordFragment in the activity's fragment manager.
        list.getChildAt(0).findViewById(R.id.containerItems).performClick();
        settle();
        assertNotNull(velvitro.reader.record.view.RecordFragmentTest.find(main.getSupportFragmentManager(), velvitro.reader.record.view.RecordFragment.class));
    }
}
