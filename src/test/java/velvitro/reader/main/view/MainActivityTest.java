/*
 * Drives the main screen's bottom navigation under Robolectric against the local library server on
 * port 8089, which is started once for the whole class. The shared section helper selects a tab,
 * runs the main looper so the switch completes, and then fetches that tab's fragment by its
 * "main_section_" tag; MoreFragmentTest reuses it. One test walks all five tabs and checks each
 * fragment's visibility and the toolbar title. The other waits for the unread badge on the More
 * menu.
 */
package velvitro.reader.main.view;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.more.view.MoreFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    public static Fragment section(FragmentActivity main, int id) {
        // Without the bottom bar the activity is some other screen, so the error names its class
        // along with the latest toast and dialog to show what appeared instead.
        if (main.findViewById(R.id.bottom_navigation) == null)
            throw new AssertionError(main.getClass().getName() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        // Selecting the item only queues the fragment change; idling the main looper runs it, so
        // the tag lookup below can find the fragment.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag("main_section_" + id);
    }

    @Test public void theBottomBarSwitchesSections() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        String[] titles = {"Search", "Bookshelf", "Lists", "More", "Catalog"};
        int[] ids = {R.id.nav_search, R.id.nav_library, R.id.nav_lists, R.id.nav_more, R.id.nav_catalog};
        for (int i = 0; i < ids.length; i++) {
            Fragment shown = section(main, ids[i]);
            assertTrue(shown != null && shown.isVisible());
            assertEquals(titles[i], ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        }
        assertTrue(section(main, R.id.nav_more) instanceof MoreFragment);
        // After switching away, the catalog fragment is still found by its tag but is hidden, so
        // sections are kept and hidden rather than removed.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_section_" + R.id.nav_catalog).isHidden());
    }

    @Test public void theMoreMenuShowsTheUnreadBadge() throws Exception {
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        View more = section(main, R.id.nav_more).getView();
        // Polls up to 20 times at 100 ms, about two seconds, because the count arrives in the
        // background; the asserts below still run if it never shows.
        for (int i = 0; i < 20 && !"1".contentEquals(((android.widget.TextView) more.findViewById(R.id.nav_notification_value)).getText()); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
        }
        android.widget.TextView badge = more.findViewById(R.id.nav_notification_value);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.nav_support).getVisibility()); // the library offers no chat
    }
}
