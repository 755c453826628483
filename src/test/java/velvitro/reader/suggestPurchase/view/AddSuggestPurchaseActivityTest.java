/*
 * Robolectric tests cover purchase suggestions as Ana against a local LibraryServer, using the
 * MoreScreens helpers. openSearch() opens "My purchase suggestions", presses add, picks "search"
 * in the dialog, then builds the AddSuggestPurchaseActivity from the intent that was recorded. The
 * tests search through the AddSuggestPurchaseViewFragment, or by a simulated speech result, find
 * result rows by title with row(), and check the rows, the server's stored suggestions or the
 * book-information screen. LibraryServer.start runs before each test as well as once for the
 * class.
 */
package velvitro.reader.suggestPurchase.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.edutecarm.R;
import java.util.ArrayList;
import java.util.Arrays;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import purchase.suggestion.view.PurchaseSuggestionsFragment;
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.more.view.MoreScreens.*;

@RunWith(RobolectricTestRunner.class)
public class AddSuggestPurchaseActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @org.junit.Before public void freshServer() throws Exception { LibraryServer.start(8089); }

    /** From "My purchase suggestions": the add button, then "search" on the dialog it shows. */
    private static AddSuggestPurchaseActivity openSearch() throws Exception {
        FragmentActivity main = login();
        PurchaseSuggestionsFragment suggestions = open(main, R.id.nav_purchase_suggestion, PurchaseSuggestionsFragment.class);
        suggestions.getView().findViewById(R.id.add_suggestion_button).performClick();
        settle();
        // The dialog must offer the search option before its positive button is pressed.
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.SUGGEST_DIALOG_SEARCH)));
        press(DialogInterface.BUTTON_POSITIVE);
        // Robolectric records started intents instead of launching them, so the activity is built
        // here from the recorded intent and taken through setup.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddSuggestPurchaseActivity.class.getName(), intent.getComponent().getClassName());
        AddSuggestPurchaseActivity activity = Robolectric.buildActivity(AddSuggestPurchaseActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static View row(AddSuggestPurchaseActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.search_result_suggest_list);
        // Rows exist only after layout, so the list is measured and laid out before a linear
        // search by exact title; a missing title fails with the list's text.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.suggest_search_title)).getText().toString())) return list.getChildAt(i);
        throw new AssertionError("no " + title + " in\n" + text(list));
    }

    private static AddSuggestPurchaseViewFragment search(AddSuggestPurchaseActivity activity) {
        return find(activity.getSupportFragmentManager(), AddSuggestPurchaseViewFragment.class);
    }

    @Test public void aPatronSuggestsATitleTheLibraryLacks() throws Exception {
        AddSuggestPurchaseActivity activity = openSearch();
        search(activity).searchSuggest("Orchard");
        settle();
        // The request button on the row sends the suggestion; it must then appear in patron 1001's
        // suggestions on the server, and the on-screen counter must read "1".
        row(activity, "The Long Orchard").findViewById(R.id.suggest_search_request_loan).performClick();
        settle();
        String mine = call("GET", "/opac/api/v2/patrons/1001/suggestions", null).toString();
        assertTrue(mine, mine.contains("The Long Orchard"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.suggest_count_value)).getText().toString());
    }

    @Test public void aFoundTitlesBookInformationIsShown() throws Exception {
        AddSuggestPurchaseActivity activity = openSearch();
        search(activity).searchSuggest("Orchard");
        settle();
        // A click on the row itself starts LibraryInformationBookActivity; the intent is recorded
        // on the application's shadow and the activity is built from it to read the shown title.
        row(activity, "The Long Orchard").performClick();
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LibraryInformationBookActivity book = Robolectric.buildActivity(LibraryInformationBookActivity.class, info).setup().get();
        assertEquals("The Long Orchard", ((TextView) book.findViewById(R.id.info_title)).getText().toString());
    }

    @Test public void aTitleTheLibraryHasCannotBeSuggested() throws Exception {
        AddSuggestPurchaseActivity activity = openSearch();
        search(activity).searchSuggest("Rivers");
        settle();
        View rivers = row(activity, "Rivers of Stone");
        // A title the library already holds shows the "already on" marker, and its request button
        // is GONE, so it cannot be suggested.
        assertTrue(rivers.findViewById(R.id.suggest_record_already_on_otk).isShown());
        assertEquals(View.GONE, rivers.findViewById(R.id.suggest_search_request_loan).getVisibility());
    }

    @Test public void aSpokenQuerySearches() throws Exception {
        AddSuggestPurchaseActivity activity = openSearch();
        Intent said = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("kayaking")));
        // Request code 8 with RESULT_OK and an EXTRA_RESULTS list stands for a speech result;
        // "kayaking" must run a search that finds "Sea Kayaking Basics".
        activity.onActivityResult(8, Activity.RESULT_OK, said);
        settle();
        assertTrue(row(activity, "Sea Kayaking Basics").isShown());
    }

    @Test public void theLoadingOverlayLeavesOnceResultsArrive() throws Exception {
        AddSuggestPurchaseActivity activity = openSearch();
        search(activity).searchSuggest("Orchard");
        settle();
        // Once results arrive, the reloading overlay is GONE and the found row is shown.
        assertEquals(View.GONE, search(activity).getView().findViewById(R.id.reloading_filter_view).getVisibility());
        assertTrue(row(activity, "The Long Orchard").isShown());
    }
}
