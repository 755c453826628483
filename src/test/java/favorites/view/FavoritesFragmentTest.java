package favorites.view;

import java.util.Collections;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment;

import static org.junit.Assert.assertEquals;
import static velvitro.reader_kotlin.ui.lists.views.UserListsFragmentTest.*;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    private FavoritesFragment openFavorites() throws Exception {
        rows("favorites").add(row("id", "f1", "patronId", "1001", "recordId", "100001"));
        rows("favorites").add(row("id", "f2", "patronId", "1001", "recordId", "100002"));
        UserListsFragment lists = openLists("11001001", "ana123");
        lists.showList(-1);
        idle();
        return shown(lists, FavoritesFragment.class);
    }

    @Test public void allFavoritesAreRemoved() throws Exception {
        FavoritesViewModel vm = viewModel(openFavorites());
        vm.notifyUnfollowAll();
        idle();
        assertEquals(0, rows("favorites").size());
    }
}
