/*
 * Tests creating and renaming a user list through EditUserListActivity, and checks the server's
 * stored list rows after each save. The helpers rows, idle, openLists, shown, menu, option and
 * layout come from UserListsFragmentTest by static import. Each test starts the server again
 * before it runs, and the assertions expect a single seeded list at index 0.
 */
package velvitro.reader_kotlin.ui.lists.views;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader_kotlin.ui.lists.views.UserListsFragmentTest.*;

@RunWith(RobolectricTestRunner.class)
public class EditUserListActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    /**
     * Restarts the server before every test, because the tests count list rows and expect the seed
     * data, not rows left by an earlier test.
     */
    @org.junit.Before public void freshServer() throws Exception { LibraryServer.start(8089); }

    /**
     * Builds the edit activity from the given intent through setup(), lets it load and fills in
     * the name and a fixed description. It then taps save and idles so the server call can finish.
     * The activity is returned so callers can check whether it finished and what result it set.
     */
    private static EditUserListActivity save(Intent intent, String name) throws Exception {
        EditUserListActivity edit = Robolectric.buildActivity(EditUserListActivity.class, intent).setup().get();
        idle();
        ((TextView) edit.findViewById(R.id.list_name)).setText(name);
        ((TextView) edit.findViewById(R.id.list_description)).setText("Waves and ships");
        edit.findViewById(R.id.save_button).performClick();
        idle();
        return edit;
    }

    @Test public void aListIsCreatedWithTheRecordItCameFrom() throws Exception {
        Activity main = velvitro.reader.Start.login("11001001", "ana123");
        // Opens the editor to create a list with record "100002".
        EditUserListActivity edit = save(EditUserListActivity.Companion.createIntent(main, "100002", "", null), "To read");
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The new list lands at index 1, after the seeded list. Its records array holds just the
        // record it was created from.
        assertEquals("To read", rows("lists").get(1).get("name").getAsString());
        assertEquals("[\"100002\"]", rows("lists").get(1).get("records").toString());
    }

    @Test public void aListWithoutNameIsNotCreated() throws Exception {
        Activity main = velvitro.reader.Start.login("11001001", "ana123");
        EditUserListActivity edit = save(EditUserListActivity.Companion.createIntent(main, "100002", "", null), "");
        // An empty name keeps the editor open, and no row is added, so the seeded list is still
        // the only one.
        assertTrue(!edit.isFinishing());
        assertEquals(1, rows("lists").size());
    }

    /**
     * Opens the owner's list 1, picks the first option of its options sheet and captures the edit
     * intent that starts. The same intent is then reused for a refused save and an accepted one.
     */
    @Test public void theOwnerEditsAListFromItsDetail() throws Exception {
        UserListsFragment lists = openLists("11001002", "ben123");
        lists.showList(1);
        idle();
        UserListDetailFragment detail = shown(lists, UserListDetailFragment.class);
        menu(detail, R.id.ic_menu_options);
        option(detail, 0);
        Intent intent = shadowOf(detail.requireActivity()).getNextStartedActivity();
        assertTrue(!save(intent, "").isFinishing()); // a list keeps a name
        // The refused save left the stored name unchanged.
        assertEquals("Sea stories", rows("lists").get(0).get("name").getAsString());
        EditUserListActivity edit = save(intent, "Sea and ships");
        assertTrue(edit.isFinishing());
        assertEquals("Sea and ships", rows("lists").get(0).get("name").getAsString());
        // Hands the editor's result back to the host activity the way the framework would. The
        // detail screen's title and the own-lists tab are then expected to show the new name.
        shadowOf(detail.requireActivity()).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        layout(detail.requireView());
        assertEquals("Sea and ships", ((TextView) detail.requireView().findViewById(R.id.title_text)).getText().toString());
        OwnUserListsFragment own = shown(lists, OwnUserListsFragment.class);
        layout(own.requireView());
        String mine = velvitro.reader.more.view.MoreScreens.text(own.requireView());
        assertTrue(mine, mine.contains("Sea and ships") && !mine.contains("Sea stories"));
    }
}
