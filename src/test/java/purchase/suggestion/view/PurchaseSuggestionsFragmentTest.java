/*
 * Robolectric tests of the purchase suggestion screen, against a server restarted before each
 * test. suggested posts one suggestion for patron 1001 to the server's v2 API, signs in, opens the
 * screen from the more menu, and lays it out so that rows exist. The tests check the list and its
 * date format, the status filter with its empty view, and deletion after confirming, where the
 * server is read back to see that the suggestion is gone.
 */
package purchase.suggestion.view;

import android.content.DialogInterface;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.edutecarm.R;
import java.util.HashMap;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.domain.PurchaseSuggestionStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.more.view.MoreScreens.*;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSuggestionsFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @org.junit.Before public void freshServer() throws Exception { LibraryServer.start(8089); }

    private static PurchaseSuggestionsFragment suggested() throws Exception {
        // Posts a JSON suggestion for record 900001 before the screen opens, so the first load
        // includes it.
        call("POST", "/opac/api/v2/patrons/1001/suggestions", "{\"recordId\":\"900001\",\"title\":\"The Long Orchard\",\"author\":\"Ines Marin\"}");
        PurchaseSuggestionsFragment shown = open(login(), R.id.nav_purchase_suggestion, PurchaseSuggestionsFragment.class);
        velvitro.reader_kotlin.ui.lists.views.UserListsFragmentTest.layout(shown.getView());
        return shown;
    }

    @Test public void myPurchaseSuggestionsAreListed() throws Exception {
        PurchaseSuggestionsFragment suggestions = suggested();
        String shown = text(suggestions.getView());
        RecyclerView list = suggestions.getView().findViewById(R.id.suggestions_list);
        // The failure message reports the adapter, item and row counts, visibility, height, the
        // empty view's state and the server's own list, to explain a missing title.
        assertTrue(shown + " adapter=" + list.getAdapter() + " n=" + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount())
                + " rows=" + list.getChildCount() + " shown=" + list.isShown() + " h=" + list.getHeight() + " empty=" + suggestions.getView().findViewById(R.id.empty_view).getVisibility()
                + " server=" + call("GET", "/opac/api/v2/patrons/1001/suggestions", null), shown.contains("The Long Orchard"));
        String date = ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.request_date_text)).getText().toString();
        // The request date must have the dd/MM/yyyy shape: two digits, two digits and four digits,
        // separated by slashes.
        assertTrue(date, date.matches("\\d\\d/\\d\\d/\\d{4}"));
    }

    @Test public void theFilterKeepsTheChosenStatuses() throws Exception {
        PurchaseSuggestionsFragment suggestions = suggested();
        // Only BOUGHT is switched on, so the posted suggestion must be hidden, the empty view must
        // show, and WAITING must be reported as unchecked.
        HashMap<PurchaseSuggestionStatus, Boolean> bought = new HashMap<>();
        bought.put(PurchaseSuggestionStatus.WAITING, false);
        bought.put(PurchaseSuggestionStatus.BOUGHT, true);
        bought.put(PurchaseSuggestionStatus.REFUSED, false);
        suggestions.onFiltersChanged(bought);
        settle();
        assertFalse(text(suggestions.getView()).contains("The Long Orchard"));
        assertEquals(View.VISIBLE, suggestions.getView().findViewById(R.id.empty_view).getVisibility());
        assertFalse(suggestions.isStatusChecked(PurchaseSuggestionStatus.WAITING));
    }

    @Test public void aSuggestionIsDeletedAfterConfirming() throws Exception {
        PurchaseSuggestionsFragment suggestions = suggested();
        RecyclerView list = suggestions.getView().findViewById(R.id.suggestions_list);
        assertEquals(1, list.getChildCount());
        // Tapping the row's container opens a confirmation. Its positive button must leave the
        // server's list for patron 1001 empty.
        list.getChildAt(0).findViewById(R.id.container).performClick();
        settle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, call("GET", "/opac/api/v2/patrons/1001/suggestions", null).getAsJsonArray().size());
        // Lays the screen out again so the list reflects the deletion before the text is read.
        velvitro.reader_kotlin.ui.lists.views.UserListsFragmentTest.layout(suggestions.getView());
        assertFalse(text(suggestions.getView()).contains("The Long Orchard"));
    }
}
