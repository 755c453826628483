/*
 * Drives the holds screen of the main activity against a local library server. Each test sets up
 * data through server calls, opens the list with holds(), acts on the first row, and waits until
 * the list or the server changes. The results are checked both on screen and in the server's
 * answers. open, settle, until, call and confirm are shared helpers imported from the library
 * fragment test.
 */
package app.holds.view;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.view.RecordFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.library.view.LibraryFragmentTest.call;
import static velvitro.reader.library.view.LibraryFragmentTest.confirm;
import static velvitro.reader.library.view.LibraryFragmentTest.open;
import static velvitro.reader.library.view.LibraryFragmentTest.settle;
import static velvitro.reader.library.view.LibraryFragmentTest.until;

@RunWith(RobolectricTestRunner.class)
public class HoldsFragmentTest {
    /**
     * The server listens on port 8089. It is started once for the class, started again before
     * every test, and stopped once at the end.
     */
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshServer() throws Exception { LibraryServer.start(8089); }

    /**
     * Set by holds() and read by the tests afterwards, so holds() must run first.
     */
    static MainActivity main;

    /**
     * Opens the More tab, taps the holds entry and waits until the list has a row, so each test
     * must place a hold on the server before calling it.
     */
    static RecyclerView holds() throws Exception {
        main = open(R.id.nav_more);
        main.findViewById(R.id.nav_hold).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.holds_list);
        until(() -> list.getChildCount() > 0);
        return list;
    }

    @Test public void myHoldIsShownAndCancelled() throws Exception {
        // Record 100001 is checked out for patron 1002 before patron 1001 places the hold. The
        // list is then expected to show exactly that one hold.
        call("POST", "records/100001/checkout", "patronId=1002");
        call("POST", "records/100001/hold", "patronId=1001");
        RecyclerView list = holds();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("The Quiet Harbour", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cover_image).performClick();
        settle();
        // The cancel started from the cover tap goes through a confirmation step before the list
        // empties.
        confirm();
        until(() -> list.getAdapter().getItemCount() == 0);
        // Checks the cancellation on the server too, not only in the list.
        assertEquals("[]", call("GET", "patrons/1001/holds", null));
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
    }

    @Test public void aReadyHoldIsBorrowed() throws Exception {
        call("POST", "records/100003/hold", "patronId=1001");
        RecyclerView list = holds();
        list.getChildAt(0).findViewById(R.id.action_button).performClick();
        until(() -> list.getAdapter().getItemCount() == 0);
        // The borrow is confirmed by finding the record id in the patron's checkouts JSON.
        assertTrue(call("GET", "patrons/1001/checkouts", null).contains("\"recordId\":\"100003\""));
    }

    @Test public void aHeldTitlesRecordIsOpened() throws Exception {
        call("POST", "records/100003/hold", "patronId=1001");
        RecyclerView list = holds();
        list.getChildAt(0).performClick();
        settle();
        RecordFragment record = null;
        // RecordFragment is searched for three levels deep: the activity's fragments, their
        // children, and those children's children.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                for (androidx.fragment.app.Fragment r : c.getChildFragmentManager().getFragments())
                    if (r instanceof RecordFragment) record = (RecordFragment) r;
        assertNotNull(record);
    }
}
