/*
 * Tests the reader's notes and bookmarks end to end against a local library server, which is
 * restarted for every test so that no annotation carries over. The helpers replay what cannot run
 * under Robolectric. bridge calls the web view's JavaScript interface by reflection as the page
 * script would, send changes the server the way another device would, and reopen rebuilds the
 * reader from its own intent. Each test opens book 100001 through epub and acts through popups,
 * the notes panel or its menus. It then checks the server's list from serverAnnotations or the
 * rows the panel shows.
 */
package velvitro.reader.reader.annotations.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import es.velvitro.edutecarm.R;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import libraryserver.LibraryServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import velvitro.reader.reader.base.view.ReaderViewActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.reader.base.view.ReaderViewActivityTest.*;

@RunWith(RobolectricTestRunner.class)
public class AnnotationsAndBookmarksFragmentTest {
    /** A note Ana made on the book on another device. */
    static final String WEB_NOTE = "{\"id\":\"web-1\",\"bookId\":\"100001\",\"idRef\":\"c1/2:14\",\"progress\":10,\"isBookmark\":false,"
            + "\"color\":\"highlight-green\",\"locationCfi\":\"2:14\",\"notes\":\"Read this aloud\",\"selectedText\":\"fishing town\","
            + "\"createDate\":1000,\"userId\":\"1001\"}";

    /**
     * Resetting ButterKnife's static debounce flag at the start of each test keeps the first
     * performClick from being ignored when an earlier test left the flag off.
     */
    @Before public void server() throws Exception {
        LibraryServer.start(8089);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Stopping after each test drops every annotation the test wrote, which is why each test posts
     * its own notes first.
     */
    @After public void stopServer() { LibraryServer.stop(); }

    /**
     * idleFor advances the paused main looper's clock by the given milliseconds and runs delayed
     * posts that fall due in that span. idleMainLooper only runs what is due now.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static View popup(ReaderViewActivity reader) {
        // Returns the most recently shown popup anywhere in the application, so it has to be
        // called right after the action that shows the wanted popup.
        return shadowOf(reader.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** What the page script reports to the app through the web view's JavaScript bridge (no script runs under Robolectric). */
    static void bridge(ReaderViewActivity reader, String method, Object... args) throws Exception {
        // The interface object is the one the reader registered on the current chapter's web view;
        // a missing WebView in the item view makes find return null and shadowOf fail.
        Object js = shadowOf(find(pages(reader).getReaderView().getItemView(), WebView.class)).getJavascriptInterface("VelvitroReader");
        // getDeclaredMethods includes non-public methods, hence setAccessible. Every method with
        // the given name is invoked with the same arguments, and an overload whose parameters do
        // not fit throws IllegalArgumentException.
        for (Method m : js.getClass().getDeclaredMethods()) if (m.getName().equals(method)) { m.setAccessible(true); m.invoke(js, args); }
        // Lets main-thread work posted by the callback run before the caller looks for popups or
        // store changes.
        ShadowLooper.idleMainLooper();
    }

    static void select(ReaderViewActivity reader, String text) throws Exception {
        // The selection offsets run from 30 to 30 plus the text length; "a long winter storm" has
        // 19 characters, so it spans 30 to 49. The four floats are passed through unchanged.
        bridge(reader, "onSelection", text, 30, 30 + text.length(), 20f, 200f, 100f, 800f);
    }

    /** Another device changes the server's annotations. */
    static void send(String method, String path, String json) throws Exception {
        // The path is appended to the server root: POST to "annotations/v2" adds an annotation,
        // and PUT to "annotations/v2/web-1" changes the one with that id.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        // getResponseCode completes the exchange; any status other than 200 fails the calling test
        // at this point rather than later.
        assertEquals(200, c.getResponseCode());
    }

    /** The reader closed and opened again (the same intent). */
    static ReaderViewActivity reopen(ReaderViewActivity reader) throws Exception {
        // The old instance is finished before the new one is built from the same intent, so the
        // new reader opens the same book and runs its own load and sync. The await waits up to
        // about 20 seconds for its table of contents.
        reader.finish();
        ReaderViewActivity again = Robolectric.buildActivity(ReaderViewActivity.class, reader.getIntent()).setup().get();
        assertTrue(await(() -> !again.getTocItems().isEmpty()));
        return again;
    }

    /** Index button, then "Notes and bookmarks". */
    static AnnotationsAndBookmarksFragment notesPanel(ReaderViewActivity reader) {
        reader.findViewById(R.id.ibNavigationIndex).performClick();
        ShadowLooper.idleMainLooper();
        // The neutral button of the index dialog opens the notes panel; idling afterwards commits
        // the fragment so the "notes" tag lookup finds it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        return (AnnotationsAndBookmarksFragment) reader.getSupportFragmentManager().findFragmentByTag("notes");
    }

    /** A tab of the panel (0 bookmarks, 1 notes), its rows laid out. */
    static RecyclerView tab(AnnotationsAndBookmarksFragment panel, int tab) {
        ((ViewPager) panel.getView().findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Switching pages only schedules work; advancing 100 ms lets the pager create the tab's
        // child fragment and its view.
        idle(100);
        // The matching tab fragment is the child whose filter argument equals the index. get()
        // throws NoSuchElementException if the pager has not created that page yet.
        RecyclerView list = ((AnnotationsViewFragment) panel.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("key_filter_annotations_bookmarks") == tab).findFirst().get()).getView().findViewById(R.id.bookmarksListView);
        // Measuring and laying out at 480 by 800 makes the RecyclerView bind its rows, so callers
        // can use getChildAt(0); without it the list has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The export dialog, from the menu of the notes panel. */
    static View exportDialog(ReaderViewActivity reader) {
        AnnotationsAndBookmarksFragment panel = notesPanel(reader);
        // The panel handles the export menu item by adding a child fragment tagged "export", which
        // is why the lookup goes through the panel's child manager rather than the activity's.
        shadowOf(reader).clickMenuItem(R.id.ic_menu_export_annotations);
        ShadowLooper.idleMainLooper();
        return ((AnnotationsExportFragment) panel.getChildFragmentManager().findFragmentByTag("export")).getView();
    }

    @Test public void aBookmarkedPageIsKeptOnTheServer() throws Exception {
        ReaderViewActivity reader = epub();
        WebView page = find(pages(reader).getReaderView().getItemView(), WebView.class);
        // Reporting the chapter as finished tells the reader a page is showing before bookmarking;
        // the idle calls then advance the clock past delayed work.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///chapter1.xhtml");
        idle(500);
        shadowOf(reader).clickMenuItem(R.id.ic_menu_bookmark);
        idle(1000);
        // The server body is the assertion message, so a failure shows what was actually stored.
        assertTrue(serverAnnotations("100001"), serverAnnotations("100001").contains("\"isBookmark\":true"));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.readium_bookmark).getVisibility());
    }

    @Test public void aBlueHighlightWithANoteIsKeptOnTheServer() throws Exception {
        ReaderViewActivity reader = epub();
        select(reader, "a long winter storm");
        popup(reader).findViewById(R.id.ivHighlightBlue).performClick();
        // The highlight's id is made on the device, so it is read from the local store's first
        // annotation for the book; it is then passed to the tap callback so the highlight popup
        // opens for it.
        String id = new app.core.annotations.model.sync.db.AnnotationStore().listByBook("100001").get(0).getAnnotationId();
        bridge(reader, "onHighlightTapped", id, 40f, 40f);
        popup(reader).findViewById(R.id.ivHighlightNote).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) popup(reader).findViewById(R.id.etAnnotationNote)).setText("The storm again");
        popup(reader).findViewById(R.id.btnAnnotationSave).performClick();
        // The server is read right after save without waiting, so the note and colour must be
        // uploaded by the time the click and its looper work finish.
        String server = serverAnnotations("100001");
        assertTrue(server, server.contains("\"color\":\"highlight-blue\"") && server.contains("\"notes\":\"The storm again\"")
                && server.contains("\"selectedText\":\"a long winter storm\""));
    }

    @Test public void aHighlightMadeHereStaysOnTheServerWhenTheBookIsOpenedAgain() throws Exception {
        ReaderViewActivity reader = epub();
        select(reader, "a long winter storm");
        popup(reader).findViewById(R.id.ivHighlightGreen).performClick();
        assertTrue(serverAnnotations("100001").contains("a long winter storm"));
        // The second check proves that reopening and syncing the book does not remove a highlight
        // that exists only from this device.
        reopen(reader);
        assertTrue(serverAnnotations("100001"), serverAnnotations("100001").contains("a long winter storm"));
    }

    @Test public void notesFromAnotherDeviceArriveAndTheNewerCopyWins() throws Exception {
        send("POST", "annotations/v2", WEB_NOTE);
        ReaderViewActivity reader = epub();
        // This update reaches the server after the first open has already pulled the note. Its
        // createDate, an hour ahead of now, makes the server copy newer than the device's, so
        // after reopening the panel must show the new note text while keeping the original
        // selected text.
        send("PUT", "annotations/v2/web-1", "{\"notes\":\"Read it twice\",\"createDate\":" + (System.currentTimeMillis() + 3600_000) + "}");
        RecyclerView list = tab(notesPanel(reopen(reader)), 1);
        assertEquals("Read it twice", ((TextView) list.getChildAt(0).findViewById(R.id.tvNote)).getText().toString());
        assertEquals("fishing town", ((TextView) list.getChildAt(0).findViewById(R.id.tvSelectedText)).getText().toString());
    }

    @Test public void aNoteDeletedFromTheListLeavesTheServer() throws Exception {
        send("POST", "annotations/v2", WEB_NOTE);
        ReaderViewActivity reader = epub();
        RecyclerView list = tab(notesPanel(reader), 1);
        list.getChildAt(0).findViewById(R.id.ivMenu).performClick();
        ShadowLooper.idleMainLooper();
        ListView menu = find(popup(reader), ListView.class);
        // Position 1 is the second entry of the row's popup menu. After it, the emptied list is
        // hidden with GONE and the note's id must be gone from the server.
        menu.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(serverAnnotations("100001").contains("web-1"));
    }

    @Test public void aNoteEditedInTheListIsKeptOnTheServer() throws Exception {
        send("POST", "annotations/v2", WEB_NOTE);
        ReaderViewActivity reader = epub();
        View row = tab(notesPanel(reader), 1).getChildAt(0);
        // Editing happens in place in the row: the edit control is shown pre-filled with the
        // current note. Saving uploads it without blocking, hence the await on the server text.
        row.findViewById(R.id.edit_note).performClick();
        ShadowLooper.idleMainLooper();
        EditText edit = row.findViewById(R.id.editNoteText);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals("Read this aloud", edit.getText().toString());
        edit.setText("Read it slowly");
        row.findViewById(R.id.save_note).performClick();
        assertTrue(serverAnnotations("100001"), await(() -> serverAnnotations("100001").contains("\"notes\":\"Read it slowly\"")));
    }

    @Test public void bookmarksPickedInTheListLeaveTheServer() throws Exception {
        send("POST", "annotations/v2", "{\"id\":\"web-2\",\"bookId\":\"100001\",\"idRef\":\"c1/screen:0\",\"isBookmark\":true,"
                + "\"locationCfi\":\"screen:0\",\"selectedText\":\"The Quiet Harbour\",\"createDate\":1000,\"userId\":\"1001\"}");
        ReaderViewActivity reader = epub();
        AnnotationsAndBookmarksFragment panel = notesPanel(reader);
        // The bookmarks tab is shown before selection mode is turned on, then laid out again so
        // the first row is bound in that mode before it is clicked.
        tab(panel, 0);
        shadowOf(reader).clickMenuItem(R.id.ic_menu_select_annotations);
        RecyclerView list = tab(panel, 0);
        list.getChildAt(0).performClick();
        // The click stages the deletion behind a snackbar; its action button, found anywhere in
        // the window, confirms it.
        idle(500);
        find(reader.getWindow().getDecorView(), com.google.android.material.snackbar.SnackbarContentLayout.class).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(serverAnnotations("100001").contains("web-2"));
    }

    @Test public void notesAreExportedByEmail() throws Exception {
        send("POST", "annotations/v2", WEB_NOTE);
        ReaderViewActivity reader = epub();
        View export = exportDialog(reader);
        // Choosing email reveals the address field; the other export path writes a file instead.
        export.findViewById(R.id.rbEmail).performClick();
        assertEquals(View.VISIBLE, export.findViewById(R.id.edEmail).getVisibility());
        ((EditText) export.findViewById(R.id.edEmail)).setText("ana@example.org");
        export.findViewById(R.id.btnExport).performClick();
        assertTrue(await(() -> shadowOf(reader).peekNextStartedActivity() != null));
        // The activity started is a chooser, so the mail intent is the one wrapped in its
        // EXTRA_INTENT. The exported text puts the quoted selected text on one line and the note
        // on the next.
        Intent mail = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ana@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("\"fishing town\"\nRead this aloud"));
    }

    @Test public void notesAreExportedToAFileOnTheDevice() throws Exception {
        send("POST", "annotations/v2", WEB_NOTE);
        ReaderViewActivity reader = epub();
        // Exporting without choosing email writes the file, named after the record id, into the
        // app's external documents directory; the file appears asynchronously, hence the await.
        exportDialog(reader).findViewById(R.id.btnExport).performClick();
        java.io.File file = new java.io.File(reader.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "100001_notes.txt");
        assertTrue(await(file::exists));
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\"fishing town\"\nRead this aloud"));
    }
}
