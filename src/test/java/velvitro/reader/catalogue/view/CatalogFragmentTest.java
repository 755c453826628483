/*
 * Checks the catalog home after a login. The first test checks that its section list fills. The
 * others check that "see all" on a section opens a search result screen or a list detail screen.
 * openSection logs in and lays the section list out tall enough to hold every row. It then taps
 * the named section's link and keeps the activity in main for the test to inspect.
 */
package velvitro.reader.catalogue.view;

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
import velvitro.reader.Start;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.search.view.searchResult.SearchResultFragment;
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.settle;
import static velvitro.reader.search.view.SearchViewFragmentTest.titles;
import static velvitro.reader_kotlin.ui.lists.views.UserListsFragmentTest.items;

@RunWith(RobolectricTestRunner.class)
public class CatalogFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    @Test public void theCatalogHomeShowsItsSections() throws Exception {
        // For this patron the login must end on MainActivity; the cast fails if another screen
        // comes up.
        MainActivity main = (MainActivity) Start.login("11001001", "ana123");
        settle();
        CatalogFragment catalog = find(main.getSupportFragmentManager(), CatalogFragment.class);
        // On failure the whole window tree is printed, to show which screen came up instead.
        assertNotNull(dump(main.getWindow().getDecorView()), catalog);
        RecyclerView sections = catalog.getView().findViewById(R.id.rvCatalog);
        // Requires an adapter with at least one section; a missing adapter or an empty list fails
        // with the fragment's tree.
        assertTrue(dump(catalog.getView()), sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
    }

    /**
     * Set by openSection and read by the tests after it returns.
     */
    private MainActivity main;

    /** Taps "see all" of the catalog home's section [title]. */
    private void openSection(String title) throws Exception {
        main = (MainActivity) Start.login("11001001", "ana123");
        settle();
        CatalogFragment catalog = find(main.getSupportFragmentManager(), CatalogFragment.class);
        RecyclerView sections = catalog.getView().findViewById(R.id.rvCatalog);
        // A RecyclerView creates child views only for rows inside its bounds, so a height of 20000
        // px makes every section a child that the loop can see.
        sections.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 480, 20000);
        // Compares each section's txtTitle with the title exactly, taps the first match's see-all
        // link, and settles so the next screen is attached before returning.
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            if (title.equals(((TextView) section.findViewById(R.id.txtTitle)).getText().toString())) {
                section.findViewById(R.id.txtSeeAll).performClick();
                settle();
                return;
            }
        }
        // No section has that title; the list's tree goes into the error.
        throw new AssertionError("no section " + title + "\n" + dump(sections));
    }

    @Test public void aSectionOpensAsASearchOfItsTitles() throws Exception {
        openSection("Guides");
        SearchResultFragment results = find(main.getSupportFragmentManager(), SearchResultFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), results);
        java.util.List<String> titles = titles(results.getView().findViewById(R.id.search_results_list));
        // Both titles must be present; the size check below rules out any extra result.
        assertTrue(titles.toString(), titles.contains("Field Guide to Garden Birds") && titles.contains("Numbers for Curious Minds"));
        assertEquals(2, titles.size());
    }

    @Test public void aCuratedListOpensWithItsTitles() throws Exception {
        openSection("Sea stories");
        UserListDetailFragment list = find(main.getSupportFragmentManager(), UserListDetailFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), list);
        // items counts the rows of the list; this list must show exactly two.
        assertEquals(2, items(list.requireView()));
    }
}
