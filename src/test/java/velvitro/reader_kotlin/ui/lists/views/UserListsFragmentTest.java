/*
 * Robolectric tests for the user lists section, plus public static helpers that other list tests
 * import. The helpers read and change the server's live rows by reflection and lay views out at a
 * fixed size so that RecyclerView and ViewPager2 create their children. They also find fragments,
 * view models, pagers and item counts by walking fragment managers and view trees, and tap toolbar
 * items and options-sheet rows. A typical test logs in, opens a list, picks a menu option,
 * confirms the dialog, idles and then asserts on both the server rows and the redrawn screen.
 */
package velvitro.reader_kotlin.ui.lists.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import java.lang.reflect.Field;
import java.util.List;
import kotlin.Lazy;
import libraryserver.LibraryServer;
import libraryserver.LibraryState;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import reader.authors.followeddetail.FollowedAuthorsDetailFragment;
import velvitro.reader.Start;
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserListsFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    /**
     * The server is started again before every test so that each test begins from the seed rows.
     * Several tests change those rows directly.
     */
    @org.junit.Before public void freshServer() throws Exception { LibraryServer.start(8089); }

    /** Lays a screen out as the window would (pages and rows appear on layout). */
    public static void layout(View view) throws InterruptedException {
        // An exact 480x1600 pass. The idle afterwards runs work posted during layout, such as
        // creating pager pages or binding rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
        ShadowLooper.idleMainLooper();
    }

    /** The server's rows of one kind (favorites, lists, listFollows, authorFollows). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> rows(String name) throws Exception {
        // Looks up the private LibraryState field with the given name. An unknown name throws
        // NoSuchFieldException.
        Field f = LibraryState.class.getDeclaredField(name);
        f.setAccessible(true);
        // Returns the server's own list, not a copy, so tests that add to it or edit its rows
        // change what the server serves next.
        return (List<JsonObject>) f.get(LibraryServer.state());
    }

    /**
     * Builds a row from alternating key and value strings and stamps "date" with the current time.
     * For example, row("patronId", "1001", "listId", "1") gives
     * {"patronId":"1001","listId":"1","date":<now>}. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    public static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        o.addProperty("date", System.currentTimeMillis());
        return o;
    }

    public static void idle() throws InterruptedException {
        // Waits a fixed 30 rounds of 40 ms (about 1.2 s) with no early exit, idling each round so
        // replies from the server thread get delivered to the UI.
        for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(40); }
    }

    /** The view model a screen holds (its private `by viewModel()`). */
    @SuppressWarnings("unchecked")
    public static <T> T viewModel(Object screen) throws Exception {
        // Searches the screen's class and then its superclasses for the first field whose name
        // starts with "viewModel". A Kotlin `by viewModel()` delegate is held in a Lazy, so
        // getValue() is called, which creates the model if it does not exist yet.
        // getDeclaredFields has no fixed order, so a class with several matching fields may yield
        // any one of them.
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().startsWith("viewModel")) {
                    f.setAccessible(true);
                    Object v = f.get(screen);
                    return (T) (v instanceof Lazy ? ((Lazy<?>) v).getValue() : v);
                }
        throw new IllegalArgumentException("no view model in " + screen);
    }

    /** Logs in, opens the "Lists" section of the bottom bar and returns it. */
    public static UserListsFragment openLists(String card, String password) throws Exception {
        // Logs in and switches to the lists tab. The decor view is then laid out so the tabs build
        // their pages, and the first UserListsFragment in the activity's top-level fragments is
        // returned.
        Activity main = Start.login(card, password);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_lists);
        idle();
        layout(main.getWindow().getDecorView());
        idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof UserListsFragment) return (UserListsFragment) f;
        throw new AssertionError("no lists section");
    }

    public static <T extends Fragment> T shown(Fragment parent, Class<T> type) {
        // The activity's fragments are searched before the parent's children, and the first
        // instance of the type wins. Detail screens can therefore be found whichever of the two
        // managers holds them.
        for (Fragment f : parent.requireActivity().getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    public static int items(View view) {
        // Depth-first search that returns the item count of the first RecyclerView with an
        // adapter, or -1 if there is none. A count of 0 still ends the search, because only a
        // negative result moves on to the next child.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) return ((RecyclerView) view).getAdapter().getItemCount();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) { int n = items(((ViewGroup) view).getChildAt(i)); if (n >= 0) return n; }
        return -1;
    }

    /** Taps a toolbar item of the screen on show, as the activity hands it to its screens. */
    public static void menu(Fragment screen, int itemId) throws InterruptedException {
        // Sends the item through the options-panel path so the activity hands it on to its
        // fragments, then idles for any server work the item starts.
        screen.requireActivity().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new org.robolectric.fakes.RoboMenuItem(itemId));
        idle();
    }

    /** Taps the [index]th option of the options sheet on show. */
    public static void option(Fragment screen, int index) throws InterruptedException {
        // Finds the bottom sheet in the activity's fragment manager and lays out its options list
        // so its rows exist. measure(0, 0) passes an UNSPECIFIED spec for both sides.
        app.base.ui.CustomBottomSheetDialogFragment sheet = velvitro.reader.more.view.MoreScreens.find(screen.requireActivity().getSupportFragmentManager(), app.base.ui.CustomBottomSheetDialogFragment.class);
        RecyclerView options = sheet.requireView().findViewById(R.id.recycler_view);
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        // getChildAt counts the laid-out child views. It matches the option's adapter position
        // here because the freshly laid-out list is not scrolled.
        options.getChildAt(index).performClick();
        idle();
    }

    static androidx.viewpager2.widget.ViewPager2 pager(View view) {
        // Depth-first search for the first ViewPager2 in the tree, or null if there is none.
        if (view instanceof androidx.viewpager2.widget.ViewPager2) return (androidx.viewpager2.widget.ViewPager2) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) { androidx.viewpager2.widget.ViewPager2 p = pager(((ViewGroup) view).getChildAt(i)); if (p != null) return p; }
        return null;
    }

    @Test public void aListOpensWithItsRecordsAndRecordsAreRemoved() throws Exception {
        rows("lists").get(0).addProperty("private", true); // private: only its owner sees it
        UserListsFragment lists = openLists("11001002", "ben123");
        lists.showList(1);
        idle();
        UserListDetailFragment detail = shown(lists, UserListDetailFragment.class);
        layout(detail.requireView());
        // The seeded list opens with two records.
        assertEquals(2, items(detail.requireView()));
        menu(detail, R.id.ic_menu_options);
        // Picks option 1 from the sheet. The first record row is then tapped and removed, and the
        // removal is confirmed with the dialog's positive button.
        option(detail, 1);
        layout(detail.requireView());
        ((RecyclerView) detail.requireView().findViewById(R.id.records_list)).getChildAt(0).performClick();
        detail.requireView().findViewById(R.id.remove_selected_button).performClick();
        velvitro.reader.more.view.MoreScreens.press(android.content.DialogInterface.BUTTON_POSITIVE);
        idle();
        // After confirmation, the server's list keeps only the other record, "100010".
        assertEquals("[\"100010\"]", rows("lists").get(0).get("records").toString());
        layout(detail.requireView());
        assertEquals(1, items(detail.requireView()));
    }

    @Test public void theOwnerDeletesAList() throws Exception {
        UserListsFragment lists = openLists("11001002", "ben123");
        lists.showList(1);
        idle();
        UserListDetailFragment detail = shown(lists, UserListDetailFragment.class);
        menu(detail, R.id.ic_menu_options);
        // Option 2 of the sheet, once confirmed, removes the list from the server, leaving no list
        // rows.
        option(detail, 2);
        velvitro.reader.more.view.MoreScreens.press(android.content.DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals(0, rows("lists").size());
    }


    @Test public void myListsAreShown() throws Exception {
        UserListsFragment lists = openLists("11001002", "ben123");
        OwnUserListsFragment own = shown(lists, OwnUserListsFragment.class);
        // The fragment's own width is the reference for checking that the tab strip and the page
        // both fill it.
        int width = lists.requireView().getWidth(); // tabs and pages fill the screen's width
        assertEquals(width, lists.requireView().findViewById(R.id.tab_layout).getWidth());
        assertEquals(width, own.requireView().getWidth());
        // The first tile of the favorites block's records list is expected to show its record's
        // title with a non-zero width.
        RecyclerView tiles = ((View) own.requireView().findViewById(R.id.favorites_list)).findViewById(R.id.records_list);
        android.widget.TextView title = tiles.getChildAt(0).findViewById(R.id.title_text); // the list's records are drawn with their titles
        assertEquals("The Quiet Harbour", title.getText().toString());
        assertTrue("width " + title.getWidth(), title.getWidth() > 0);
        // Laid out again before reading the texts, so that rows created after the first layout are
        // included.
        layout(own.requireView());
        String shown = velvitro.reader.more.view.MoreScreens.text(own.requireView());
        assertTrue(shown, shown.contains("Favorites") && shown.contains("Sea stories"));
    }

    @Test public void anotherPatronsListIsFollowed() throws Exception {
        velvitro.reader.catalogue.view.CatalogFragment.getInstance(true);
        FragmentActivity main = (FragmentActivity) Start.login("11001001", "ana123");
        idle();
        RecyclerView sections = velvitro.reader.more.view.MoreScreens.find(main.getSupportFragmentManager(), velvitro.reader.catalogue.view.CatalogFragment.class).requireView().findViewById(R.id.rvCatalog);
        // A 20000-pixel exact height makes the catalog lay out every section as a child. The loop
        // then finds the section titled "Sea stories" and taps its "see all".
        sections.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 480, 20000);
        for (int i = 0; i < sections.getChildCount(); i++)
            if ("Sea stories".equals(((android.widget.TextView) sections.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString()))
                sections.getChildAt(i).findViewById(R.id.txtSeeAll).performClick();
        idle();
        UserListDetailFragment detail = velvitro.reader.more.view.MoreScreens.find(main.getSupportFragmentManager(), UserListDetailFragment.class);
        // The follow control is the action view of a toolbar menu item, and it reads "Follow"
        // before it is tapped.
        android.widget.TextView follow = (android.widget.TextView) ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.ic_menu_un_followed).getActionView();
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        idle();
        // Following stores one follow row and shows the follow toast. Option 0 of the options
        // sheet then removes the row again, and the unfollow toast appears.
        assertEquals(1, rows("listFollows").size());
        assertEquals(detail.getString(R.string.LISTS_TOAST_FOLLOW_LIST), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        menu(detail, R.id.ic_menu_options);
        option(detail, 0);
        assertEquals(0, rows("listFollows").size());
        assertEquals(detail.getString(R.string.LISTS_TOAST_UNFOLLOW_LIST), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test public void theListsIFollowAreInTheFollowingTab() throws Exception {
        // Adds a row saying that patron "1001" follows list "1", before the app loads anything.
        rows("listFollows").add(row("patronId", "1001", "listId", "1"));
        UserListsFragment lists = openLists("11001001", "ana123");
        // Page 1 of the pager is the following tab. Switching without animation lets the page
        // appear within the next idle.
        pager(lists.requireView()).setCurrentItem(1, false);
        idle();
        layout(lists.requireView());
        FollowedUserListsFragment followed = shown(lists, FollowedUserListsFragment.class);
        followed.reloadData();
        idle();
        layout(followed.requireView());
        String shown = velvitro.reader.more.view.MoreScreens.text(followed.requireView());
        velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel fvm = viewModel(followed);
        // The failure message includes the adapter's count, so an empty page can be told apart
        // from a text mismatch.
        assertTrue(shown + " items=" + fvm.getAdapter().getItemCount(), shown.contains("Sea stories"));
    }

    @Test public void theListIsShared() throws Exception {
        UserListsFragment lists = openLists("11001002", "ben123");
        lists.showList(1);
        idle();
        UserListDetailFragment detail = shown(lists, UserListDetailFragment.class);
        // Calls the fragment's handler directly instead of routing through the activity. The
        // started intent is a chooser that wraps the real share intent in EXTRA_INTENT.
        detail.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.ic_menu_share));
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(detail.requireActivity()).getNextStartedActivity();
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The shared text must end with the server's address followed by /list/1.
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT), share.getStringExtra(android.content.Intent.EXTRA_TEXT).endsWith("127.0.0.1:8089/list/1"));
    }

    @Test public void theAuthorsIFollowAreShownAndUnfollowed() throws Exception {
        // Patron "1001" follows two authors, so the followed-authors screen starts with two rows.
        rows("authorFollows").add(row("patronId", "1001", "authorId", "A2"));
        rows("authorFollows").add(row("patronId", "1001", "authorId", "A4"));
        UserListsFragment lists = openLists("11001001", "ana123");
        pager(lists.requireView()).setCurrentItem(1, false);
        idle();
        layout(lists.requireView());
        shown(lists, FollowedUserListsFragment.class).requireView().findViewById(R.id.authors_button).performClick();
        idle();
        FollowedAuthorsDetailFragment authors = shown(lists, FollowedAuthorsDetailFragment.class);
        layout(authors.requireView());
        String shown = velvitro.reader.more.view.MoreScreens.text(authors.requireView());
        FollowedAuthorsDetailViewModel vm = viewModel(authors);
        assertTrue(shown + " elements=" + vm.getElements().getValue() + " items=" + items(authors.requireView()), shown.contains("John Avery") && shown.contains("Peter Lind"));
        ((RecyclerView) authors.requireView().findViewById(R.id.records_list)).getChildAt(0).performLongClick();
        authors.requireView().findViewById(R.id.remove_selected_button).performClick();
        velvitro.reader.more.view.MoreScreens.press(android.content.DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals(1, rows("authorFollows").size());
        layout(authors.requireView());
        assertEquals(1, items(authors.requireView()));
        menu(authors, R.id.ic_menu_options);
        option(authors, 1);
        velvitro.reader.more.view.MoreScreens.press(android.content.DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals(0, rows("authorFollows").size());
    }
}
