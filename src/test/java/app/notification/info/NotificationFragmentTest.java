/*
 * Robolectric tests of the notification screen, run against a local library server on port 8089.
 * The server is restarted before each test, so each test starts from seed data with two
 * notifications for patron 1001. The helpers read the server's notification list from its state by
 * reflection, so tests check what the server holds and not only what the screen shows. await polls
 * a condition while draining the main looper, which gives async requests and UI updates time to
 * land. Tests open the screen through the more-menu helper, act on rows, the toolbar or the
 * options dialog, and then wait for both the server and the view to agree.
 */
package app.notification.info;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import java.util.List;
import java.util.function.BooleanSupplier;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.more.view.MoreFragmentTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    /**
     * Stops the server once, after every test in the class has run.
     */
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @org.junit.Before public void freshServer() throws Exception { LibraryServer.start(8089); } // each test starts from the seed data

    /**
     * Polls up to 50 times, sleeping 100 ms and then running pending main-looper tasks each round,
     * so it waits about 5 seconds at most. The final assertTrue fails the test if the condition
     * still doesn't hold, so callers never see a false result.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    public static List<JsonObject> ana() throws Exception {
        // Reads the server state's private notifications field by reflection. Each call filters
        // whatever the list holds at that moment, so the result shows changes the app has made
        // through the server since the last call.
        java.lang.reflect.Field f = LibraryServer.state().getClass().getDeclaredField("notifications");
        f.setAccessible(true);
        List<JsonObject> all = (List<JsonObject>) f.get(LibraryServer.state());
        all.removeIf(n -> false);
        return all.stream().filter(n -> n.get("patronId").getAsString().equals("1001")).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Waits until the adapter holds exactly two items and two rows are attached, which is the seed
     * count for patron 1001. Any other count fails the test after the await timeout.
     */
    static RecyclerView list(Fragment f) throws InterruptedException {
        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return list;
    }

    /**
     * Returns null once no notification with this id is left for the patron. The delete test uses
     * that null as its completion signal.
     */
    static JsonObject notification(String id) throws Exception {
        return ana().stream().filter(n -> n.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** The row of the list showing {@code title}. */
    static View row(RecyclerView list, String title) {
        // Searches only the rows currently attached as children, not every adapter item. It throws
        // an AssertionError when none of them contains the title.
        for (int i = 0; i < list.getChildCount(); i++)
            if (velvitro.reader.more.view.MoreScreens.text(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    @Test public void theListShowsMyNotifications() throws Exception {
        RecyclerView list = list(MoreFragmentTest.open(R.id.nav_notification));
        assertTrue(velvitro.reader.more.view.MoreScreens.text(list).contains("New audiobooks"));
        assertTrue(velvitro.reader.more.view.MoreScreens.text(list).contains("Welcome to Velvitro City Library."));
    }

    @Test public void aNotificationOpensAndIsMarkedRead() throws Exception {
        Fragment f = MoreFragmentTest.open(R.id.nav_notification);
        // Tapping the Welcome row should open the detail and also mark N1 read on the server. The
        // first await checks the server flag and treats read errors as not done yet.
        row(list(f), "Welcome").performClick();
        await(() -> { try { return notification("N1").get("read").getAsBoolean(); } catch (Exception e) { return false; } });
        // The detail fragment may be added to the list's child manager or to its parent manager,
        // so both are searched, with the detail class name as the tag.
        await(() -> f.getChildFragmentManager().findFragmentByTag(NotificationInfoFragment.class.getName()) != null
                || f.getParentFragmentManager().findFragmentByTag(NotificationInfoFragment.class.getName()) != null);
        // the detail's delete item on the app bar, as the user taps it
        androidx.appcompat.widget.Toolbar toolbar = f.requireActivity().findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the menu handled the delete item.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0));
        ShadowLooper.idleMainLooper();
        // The dialog text is passed as the failure message, so a missing prompt shows what was
        // displayed instead.
        assertTrue(velvitro.reader.more.view.MoreScreens.dialogText(), velvitro.reader.more.view.MoreScreens.dialogText().contains("Do you want to delete it?"));
        velvitro.reader.more.view.MoreScreens.press(DialogInterface.BUTTON_POSITIVE);
        await(() -> { try { return notification("N1") == null; } catch (Exception e) { return false; } });
        // After deletion the detail must be gone from the child manager, and the list must show
        // only the other seed notification.
        await(() -> f.getChildFragmentManager().findFragmentByTag(NotificationInfoFragment.class.getName()) == null);
        String shown = velvitro.reader.more.view.MoreScreens.text(f.getView());
        assertTrue(shown, shown.contains("New audiobooks") && !shown.contains("Welcome"));
    }

    @Test public void markAllReadFromTheOptions() throws Exception {
        NotificationFragment f = (NotificationFragment) MoreFragmentTest.open(R.id.nav_notification);
        list(f);
        f.showOptionsDialog();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 0 of the options list must mark every one of the patron's
        // notifications as read on the server.
        dialog.getListView().performItemClick(null, 0, 0);
        await(() -> { try { return ana().stream().allMatch(n -> n.get("read").getAsBoolean()); } catch (Exception e) { return false; } });
    }

    @Test public void aLongPressDeletesANotification() throws Exception {
        Fragment f = MoreFragmentTest.open(R.id.nav_notification);
        // The long press opens a confirmation dialog. Its positive button deletes that
        // notification, which leaves only N1 of the seed pair.
        row(list(f), "New audiobooks").performLongClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> { try { return ana().size() == 1; } catch (Exception e) { return false; } });
        assertEquals("N1", ana().get(0).get("id").getAsString());
    }

    @Test public void deleteAllEmptiesTheList() throws Exception {
        NotificationFragment f = (NotificationFragment) MoreFragmentTest.open(R.id.nav_notification);
        list(f);
        f.showOptionsDialog();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Position 2 of the options list was clicked above. The test waits for the server list to
        // empty and then for the recycler view to be set to GONE.
        await(() -> { try { return ana().isEmpty(); } catch (Exception e) { return false; } });
        await(() -> f.getView().findViewById(R.id.recycler_view).getVisibility() == View.GONE);
    }
}
