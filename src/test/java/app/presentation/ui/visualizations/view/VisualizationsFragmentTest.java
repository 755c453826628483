/*
 * Robolectric test of the visualizations screen, which lists the records the patron has viewed and
 * lets them be deleted. It records a visit through the server API, opens the screen from the more
 * menu using the shared library-test helpers, and checks both the list and the server's
 * visualization history after the delete. The server starts once for the class and is not
 * restarted between tests.
 */
package app.presentation.ui.visualizations.view;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.library.view.LibraryFragmentTest.call;
import static velvitro.reader.library.view.LibraryFragmentTest.open;
import static velvitro.reader.library.view.LibraryFragmentTest.settle;
import static velvitro.reader.library.view.LibraryFragmentTest.until;

@RunWith(RobolectricTestRunner.class)
public class VisualizationsFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    @Test public void whatIViewedIsShownAndRemoved() throws Exception {
        // Posts an audio visit by patron 1001 to record 100008 before the screen opens, so the
        // first load has one entry, expected to be titled Morning Stories.
        call("POST", "records/100008/visits", "patronId=1001&type=AUDIO_OCS");
        MainActivity main = open(R.id.nav_more);
        main.findViewById(R.id.nav_visualization).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.visualizations_list);
        until(() -> list.getChildCount() > 0);
        assertEquals("Morning Stories", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        // The long press selects the row, and the delete action is then sent straight to the
        // fragment's options handler.
        list.getChildAt(0).performLongClick();
        VisualizationsFragment screen = null;
        // The visualizations fragment is a child of one of the activity's top-level fragments, so
        // each top-level fragment's child manager is searched; the last match found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof VisualizationsFragment) screen = (VisualizationsFragment) c;
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        until(() -> list.getAdapter().getItemCount() == 0);
        // A server history total of zero shows that the delete reached the server, not just the
        // adapter.
        assertTrue(call("GET", "patrons/1001/visualizations/history", null).contains("\"total\":0"));
    }
}
