/*
 * Robolectric tests drive the search tab of the main screen as Ana against a local LibraryServer.
 * openSearch() signs in, switches the bottom navigation to search and returns the
 * SearchViewFragment; it also stores the MainActivity in main, which results() and the assertions
 * rely on, so it must run first in each test. Results are read by forcing a layout of the result
 * RecyclerView and collecting the text of its rows. The tests cover a keyword search, sorting and
 * a facet filter, a typing suggestion that opens a record, and a query with no match.
 */
package velvitro.reader.search.view;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.search.model.filter.SearchFilterValue;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import es.velvitro.edutecarm.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.Start;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.view.RecordInfoFragment;
import velvitro.reader.search.view.searchResult.SearchResultFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.settle;

@RunWith(RobolectricTestRunner.class)
public class SearchViewFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    /**
     * Set only by openSearch(); null until it runs.
     */
    private MainActivity main;

    private SearchViewFragment openSearch() throws Exception {
        main = (MainActivity) Start.login("11001001", "ana123");
        settle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_search);
        settle();
        SearchViewFragment search = find(main.getSupportFragmentManager(), SearchViewFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), search);
        return search;
    }

    /**
     * Delayed work on the main looper is let through by advancing the main looper's clock 2
     * seconds between two settle() calls, so tasks posted with a delay of up to 2 seconds run
     * before results are read.
     */
    private void waitResults() throws Exception {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /** The titles a result list shows once laid out. */
    public static List<String> titles(RecyclerView list) {
        // A RecyclerView creates child views only once measured and laid out; an exact 480 x 4000
        // px area is given so all rows that fit in it are bound, and rows beyond that height are
        // not collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        // Only bound children are walked, so the result reflects the rows on screen, not the
        // adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), out);
        return out;
    }

    /**
     * Depth-first walk adding the text of every non-empty TextView, so the list holds titles and
     * any other row text, in view order.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private SearchResultFragment results() {
        SearchResultFragment results = find(main.getSupportFragmentManager(), SearchResultFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), results);
        return results;
    }

    @Test public void aKeywordSearchShowsTheMatchingRecords() throws Exception {
        openSearch().onSearch("harbour");
        waitResults();
        RecyclerView list = results().getView().findViewById(R.id.search_results_list);
        assertNotNull(dump(main.getWindow().getDecorView()), list);
        List<String> titles = titles(list);
        assertTrue(titles.toString(), titles.contains("The Quiet Harbour") && titles.contains("The Quiet Harbour (audiobook)"));
        // Two adapter items means no other record matched "harbour" besides the two titles checked
        // above.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test public void resultsAreSortedAndNarrowedByAFacet() throws Exception {
        openSearch().onSearch("harbour");
        waitResults();
        SearchResultFragment results = results();
        RecyclerView list = results.getView().findViewById(R.id.search_results_list);
        // Sorting on "tituloExact_s" descending: "The Quiet Harbour" is a prefix of "The Quiet
        // Harbour (audiobook)", so the longer title sorts after it in ascending string order and
        // comes first when descending.
        results.getResultsPresenter().onSortSelected("tituloExact_s", "desc");
        settle();
        assertEquals("The Quiet Harbour (audiobook)", titles(list).get(0));
        // The facet value is built from JSON, as the server would send it, for format FINDAWAY
        // with a count of 1; it is passed with a null first argument and index 0.
        SearchFilterValue audiobooks = new Gson().fromJson("{\"id\":\"format:FINDAWAY\",\"name\":\"FINDAWAY\",\"count\":1}", SearchFilterValue.class);
        results.getResultsPresenter().getFiltersPresenter().onValueSelected(null, audiobooks, 0);
        settle();
        // Only one item remains after the format filter; the titles shown are the failure message.
        assertEquals(titles(list).toString(), 1, list.getAdapter().getItemCount());
    }

    @Test public void aSuggestionWhileTypingOpensItsRecord() throws Exception {
        SearchViewFragment search = openSearch();
        // Typing text raises suggestions, shown as a ListView placed as the first child of the
        // search container; item 0 is compared as a plain string.
        search.onSearchTextChanged("Rivers");
        settle();
        FrameLayout container = search.getView().findViewById(R.id.search_view_container);
        ListView suggestions = (ListView) container.getChildAt(0);
        assertEquals("Rivers of Stone", suggestions.getAdapter().getItem(0));
        // A click on position 0 with no view and id 0 is enough to open the suggested record's
        // screen.
        suggestions.performItemClick(null, 0, 0);
        settle();
        RecordInfoFragment info = find(main.getSupportFragmentManager(), RecordInfoFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), info);
        assertEquals("Rivers of Stone", ((TextView) info.getView().findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test public void aSearchWithNoMatchShowsNotFound() throws Exception {
        SearchViewFragment search = openSearch();
        TextView box = search.getView().findViewById(R.id.txtSearch);
        box.setText("zzqqxx");
        settle();
        // The IME search action submits "zzqqxx"; with no match, the container shows a view
        // holding the add-suggestion button and no result fragment is added.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        FrameLayout container = search.getView().findViewById(R.id.search_view_container);
        assertEquals(dump(search.getView()), View.VISIBLE, container.getVisibility());
        assertNotNull(dump(container), container.findViewById(R.id.add_suggest_button_ok));
        assertEquals(null, find(main.getSupportFragmentManager(), SearchResultFragment.class));
    }
}
