/*
 * Robolectric tests of the favourites screen, reached from the user lists screen through
 * showList(-1), against a server restarted before each test. The shared lists-test helpers add
 * favourite rows straight to the server's "favorites" rows. After each action, the tests check
 * both those rows and the visible tiles. tiles gives the records list a fixed measure and layout
 * pass so its child views exist and can be clicked and read. The tests cover listing, removing a
 * selection, removing all, the empty-state jump to search, opening a record, and a favourite added
 * from search appearing on the screen left open.
 */
package favorites.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.record.view.RecordInfoFragment;
import velvitro.reader.search.view.SearchViewFragment;
import velvitro.reader.search.view.searchResult.SearchResultFragment;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.more.view.MoreScreens.press;
import static velvitro.reader.more.view.MoreScreens.text;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.settle;
import static velvitro.reader_kotlin.ui.lists.views.UserListsFragmentTest.*;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
    /**
     * Restarting before every test clears any favourite rows that earlier tests added.
     */
    @Before public void server() throws Exception { LibraryServer.start(8089); } // each test on the seed data
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    private FavoritesFragment openFavorites(boolean withTwo) throws Exception {
        // With withTwo, patron 1001 gets favourites for records 100001 and 100002 before the
        // screen loads, so the first load already includes them.
        if (withTwo) {
            rows("favorites").add(row("id", "f1", "patronId", "1001", "recordId", "100001"));
            rows("favorites").add(row("id", "f2", "patronId", "1001", "recordId", "100002"));
        }
        // Opens the lists screen signed in with card 11001001. showList(-1) brings up the
        // favourites fragment, which shown then returns.
        UserListsFragment lists = openLists("11001001", "ana123");
        lists.showList(-1);
        idle();
        return shown(lists, FavoritesFragment.class);
    }

    private static RecyclerView tiles(FavoritesFragment favorites) {
        RecyclerView list = favorites.requireView().findViewById(R.id.records_list);
        // Measures exactly 480 by 2000 pixels and lays the list out in that box, so the tiles are
        // created as children the test can click and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test public void myFavoritesAreListed() throws Exception {
        FavoritesFragment favorites = openFavorites(true);
        FavoritesViewModel vm = viewModel(favorites);
        // The failure message includes the view model's view state, records and elements, to
        // explain a wrong count.
        assertEquals(vm.getViewState().getValue() + " " + vm.getRecords().getValue() + " " + vm.getElements().getValue(), 2, items(favorites.requireView()));
    }

    @Test public void selectedFavoritesAreRemoved() throws Exception {
        // Adds a third favourite, record 100003, so that three tiles show. A long press starts
        // selection on tile 1 and a tap adds tile 2. After confirming removal, only record 100003
        // may remain, both on the server and on screen.
        rows("favorites").add(row("id", "f3", "patronId", "1001", "recordId", "100003"));
        FavoritesFragment favorites = openFavorites(true);
        tiles(favorites).getChildAt(1).performLongClick();
        tiles(favorites).getChildAt(2).performClick();
        favorites.requireView().findViewById(R.id.remove_selected_button).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals(1, rows("favorites").size());
        assertEquals("100003", rows("favorites").get(0).get("recordId").getAsString());
        // Lays the list out again so the rows reflect the removal before the text is read.
        tiles(favorites);
        String shown = text(favorites.requireView());
        assertEquals(shown, 1, items(favorites.requireView()));
        assertTrue(shown, shown.contains("Cocina de mercado") && !shown.contains("Rivers of Stone"));
    }

    @Test public void allFavoritesAreRemoved() throws Exception {
        FavoritesFragment favorites = openFavorites(true);
        // Opens the options menu and picks entry 1. After the confirmation, the server rows and
        // the screen must both be empty.
        menu(favorites, R.id.ic_menu_options);
        option(favorites, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals(0, rows("favorites").size());
        assertEquals(0, items(favorites.requireView()));
    }

    @Test public void withNoFavoritesTheReaderFindsTitlesToAdd() throws Exception {
        FavoritesFragment favorites = openFavorites(false);
        assertEquals(0, items(favorites.requireView()));
        FavoritesViewModel vm = viewModel(favorites);
        // Fires the empty-state request, after which a SearchResultFragment must be in the
        // activity's manager. A dump of the view tree is the failure message.
        vm.notifyOnEmptyRequest();
        settle();
        SearchResultFragment search = find(favorites.requireActivity().getSupportFragmentManager(), SearchResultFragment.class);
        assertNotNull(dump(favorites.requireActivity().getWindow().getDecorView()), search);
    }

    @Test public void aFavoriteOpensItsRecord() throws Exception {
        FavoritesFragment favorites = openFavorites(true);
        // Tile 0 opens the record info for The Quiet Harbour. Toggling its favourite item removes
        // it on the server, which leaves one row.
        tiles(favorites).getChildAt(0).performClick();
        settle();
        RecordInfoFragment info = find(favorites.requireActivity().getSupportFragmentManager(), RecordInfoFragment.class);
        assertNotNull(dump(favorites.requireActivity().getWindow().getDecorView()), info);
        assertEquals("The Quiet Harbour", ((TextView) info.getView().findViewById(R.id.txtTitle)).getText().toString());
        menu(info, R.id.action_favorite); // the record's toolbar toggle takes it out of the favourites
        assertEquals(1, rows("favorites").size());
        // Going back must show the favourites screen refreshed, without that title.
        favorites.requireActivity().onBackPressed();
        idle();
        tiles(favorites);
        String shown = text(favorites.requireView());
        assertEquals(shown, 1, items(favorites.requireView()));
        assertTrue(shown, !shown.contains("The Quiet Harbour"));
    }

    @Test public void aFavoriteAddedFromSearchShowsOnTheOpenFavorites() throws Exception {
        // Signs in with card 11001002, whose favourites screen starts empty.
        UserListsFragment lists = openLists("11001002", "ben123");
        lists.showList(-1);
        idle();
        FavoritesFragment favorites = shown(lists, FavoritesFragment.class);
        assertEquals(0, items(favorites.requireView()));
        BottomNavigationView bar = favorites.requireActivity().findViewById(R.id.bottom_navigation);
        bar.setSelectedItemId(R.id.nav_search);
        settle();
        SearchViewFragment search = find(favorites.requireActivity().getSupportFragmentManager(), SearchViewFragment.class);
        search.onSearchTextChanged("Atlas");
        settle();
        // The suggestions list is the first child of the search container; item 0 is expected to
        // be the match for "Atlas".
        ListView suggestions = (ListView) ((android.view.ViewGroup) search.requireView().findViewById(R.id.search_view_container)).getChildAt(0);
        suggestions.performItemClick(null, 0, 0);
        settle();
        RecordInfoFragment info = find(favorites.requireActivity().getSupportFragmentManager(), RecordInfoFragment.class);
        assertEquals("Atlas of the Coast", ((TextView) info.requireView().findViewById(R.id.txtTitle)).getText().toString());
        menu(info, R.id.action_favorite);
        // The only new row must belong to patron 1002 and record 100010.
        assertEquals("1002 100010", rows("favorites").get(0).get("patronId").getAsString() + " " + rows("favorites").get(0).get("recordId").getAsString());
        bar.setSelectedItemId(R.id.nav_lists); // the favourites screen left open shows the new favourite
        idle();
        // Lays the list out again so the new favourite gets a row before the text is read.
        tiles(favorites);
        String shown = text(favorites.requireView());
        assertEquals(shown, 1, items(favorites.requireView()));
        assertTrue(shown, shown.contains("Atlas of the Coast"));
    }
}
