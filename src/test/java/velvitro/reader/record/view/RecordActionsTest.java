/*
 * Robolectric tests of what a record screen's actions lead to. These include magazine issues,
 * previews, personal lists, online links, image galleries, course links, downloaded copies,
 * related covers and links in the description. Each test logs in through RecordFragmentTest.open
 * against the local library server, triggers an action, lets background work finish with settle,
 * and then checks the started Intent, the fragment now on top, or the server's recorded lists.
 * shown finds the topmost record fragment, even inside nested fragment managers. visualize covers
 * the button-then-confirmation-dialog path that starts an external page.
 */
package velvitro.reader.record.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.base.ui.CustomBottomListsDialogFragment;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.galleryImages.view.GalleryImageActivity;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.utils.widgets.ButtonView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static velvitro.reader.reader.base.view.ReaderViewActivityTest.await;
import static velvitro.reader.reader.base.view.ReaderViewActivityTest.openFromBookshelf;
import static velvitro.reader.reader.base.view.ReaderViewActivityTest.wifi;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.open;
import static velvitro.reader.record.view.RecordFragmentTest.server;
import static velvitro.reader.record.view.RecordFragmentTest.settle;

@RunWith(RobolectricTestRunner.class)
public class RecordActionsTest {
    /**
     * The server restarts before each test, as in RecordFragmentTest, so every test begins from
     * the seed data.
     */
    @Before public void startServer() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }
    /**
     * Butterknife's debounce flag is static and a click clears it, so it is re-enabled before each
     * test to make the first performClick register.
     */
    @Before public void freshClickGuard() { ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true); }

    /** The record screen opened last (the one on top). */
    static RecordInfoFragment shown(FragmentManager fm) {
        // The walk is depth first over every fragment and its nested fragments, so the last
        // RecordInfoFragment with a view in that order wins. That is the one stacked on top.
        RecordInfoFragment last = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RecordInfoFragment && f.getView() != null) last = (RecordInfoFragment) f;
            // Only added fragments are searched, because asking a detached fragment for its child
            // manager throws.
            RecordInfoFragment inner = f.isAdded() ? shown(f.getChildFragmentManager()) : null;
            if (inner != null) last = inner;
        }
        return last;
    }

    static String title(RecordInfoFragment info) { return ((TextView) info.requireView().findViewById(R.id.txtTitle)).getText().toString(); }

    /**
     * A fixed 480 by 2000 size forces a RecyclerView to create and place its rows, so their views
     * can be read.
     */
    static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        return view;
    }

    /** Taps the record's main button, which must read "visualize"; answers the link dialog; returns what the app started. */
    static Intent visualize(RecordInfoFragment info) throws Exception {
        ButtonView button = info.requireView().findViewById(R.id.btnLoan);
        // The button must read "visualize" before it is tapped, and the screen dump explains the
        // failure otherwise.
        assertEquals(dump(info.requireView()), ButtonView.ButtonType.VISUALIZE.getValue(), button.getTypeButton());
        button.performClick();
        settle();
        // The tap shows a confirmation dialog, and only its positive button starts the page.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dump(info.requireView()), dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The activity start is posted to the main looper, so the looper is drained before reading
        // the started Intent.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(info.requireActivity()).getNextStartedActivity();
        // If nothing started, the dialog's message becomes the failure text, because the dialog
        // may have shown an error instead.
        assertNotNull(String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()), started);
        return started;
    }

    /**
     * Every entry in the server's visualizations list must have both recordId and type. A missing
     * field makes get return null, and the call on it throws.
     */
    static boolean visited(String recordId, String type) throws Exception {
        for (JsonObject v : server("visualizations"))
            if (v.get("recordId").getAsString().equals(recordId) && v.get("type").getAsString().equals(type)) return true;
        return false;
    }

    @Test public void aMagazineOffersItsIssues() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100011");
        View issues = info.getView().findViewById(R.id.btnIssueDates);
        assertTrue(dump(info.getView()), issues.getVisibility() == View.VISIBLE);
        issues.performClick();
        settle();
        assertNotNull(dump(info.getActivity().getWindow().getDecorView()), find(info.getActivity().getSupportFragmentManager(), IssueDateFragment.class));
    }

    @Test public void aBorrowedTitlesPreviewOpensInAPlayer() throws Exception {
        // Patron 1001 borrows the record on the server first, so the record screen opens in its
        // borrowed state.
        RecordFragmentTest.serverCall("checkout", new Class<?>[]{String.class, String.class, String.class}, "100001", "1001", null);
        RecordInfoFragment info = open("11001001", "ana123", "100001");
        View preview = info.getView().findViewById(R.id.btnPreview);
        assertTrue(dump(info.getView()), preview.getVisibility() == View.VISIBLE);
        // This empties the queue of started activities, so the next read returns only what the
        // preview tap starts.
        while (shadowOf(info.getActivity()).getNextStartedActivity() != null) { }
        preview.performClick();
        settle();
        Intent player = shadowOf(info.getActivity()).getNextStartedActivity();
        assertNotNull(dump(info.getView()), player);
    }

    @Test public void theRecordGoesIntoOneOfMyLists() throws Exception {
        RecordInfoFragment info = open("11001002", "ben123", "100002");
        // The menu handler is called directly with a fake menu item instead of tapping the
        // toolbar.
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_list));
        settle();
        // The lists sheet lives in the record fragment's own child fragment manager.
        CustomBottomListsDialogFragment sheet = find(info.getChildFragmentManager(), CustomBottomListsDialogFragment.class);
        assertNotNull(sheet);
        RecyclerView lists = sheet.requireView().findViewById(R.id.recycler_view);
        lists.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lists.layout(0, 0, 480, 2000);
        assertTrue(dump(sheet.requireView()), lists.getChildCount() > 0);
        lists.getChildAt(0).performClick();
        settle();
        // The tap on the first row must add the record to the first list on the server.
        assertTrue(server("lists").toString(), server("lists").get(0).get("records").toString().contains("100002"));
    }

    @Test public void anOnlineResourceOpensItsLinkAndCountsTheVisit() throws Exception {
        wifi();
        RecordInfoFragment info = open("11001001", "ana123", "100013");
        Intent page = visualize(info);
        assertNotNull(page);
        assertEquals(ExternalLinkActivity.class.getName(), page.getComponent().getClassName());
        // The link must point at the local server's online page for this record.
        assertEquals("http://127.0.0.1:8089/online/100013", page.getStringExtra("bundler_url"));
        assertTrue(server("visualizations").toString(), visited("100013", "EXTERNAL"));
    }

    @Test public void anImageRecordOpensAsAGallery() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100014");
        ButtonView button = info.requireView().findViewById(R.id.btnLoan);
        assertEquals(dump(info.requireView()), ButtonView.ButtonType.VISUALIZE.getValue(), button.getTypeButton());
        button.performClick();
        settle();
        // Image records start their activity directly, without the confirmation dialog that
        // visualize expects.
        Intent intent = shadowOf(info.requireActivity()).getNextStartedActivity();
        assertNotNull(intent);
        assertTrue(server("visualizations").toString(), visited("100014", "IMAGE"));
        // The gallery is built from the captured Intent to check that it receives two images.
        GalleryImageActivity gallery = Robolectric.buildActivity(GalleryImageActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView thumbnails = gallery.findViewById(R.id.gallery_thumbnails);
        assertEquals(2, thumbnails.getAdapter().getItemCount());
    }

    @Test public void aCourseOpensOnTheLearningPlatform() throws Exception {
        // The server's private seed object is edited through reflection before login, so the app
        // reads a configuration that includes a learning platform URL. The test expects {base} to
        // become the server's own address.
        JsonObject seed = ReflectionHelpers.getField(LibraryServer.state(), "seed");
        seed.getAsJsonObject("configuration").addProperty("learningUrl", "{base}bookclub/"); // the library has a learning platform
        RecordInfoFragment info = open("11001001", "ana123", "100015");
        Intent page = visualize(info);
        assertNotNull(page);
        String url = page.getStringExtra("bundler_url");
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/bookclub/auth/tokenin/"));
        // The token link is fetched over HTTP from the running server, and the page must name the
        // logged-in patron.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Ana Torres"));
        }
        assertTrue(server("visualizations").toString(), visited("100015", "EXTERNAL"));
    }

    @Test public void theDownloadedCopyOpensFromItsRecord() throws Exception {
        openFromBookshelf("100004", "Field Guide to Garden Birds");
        // The library fragment's activity is the MainActivity left by the bookshelf step.
        MainActivity main = (MainActivity) LibraryFragment.getInstance(false).getActivity();
        main.openRecord("100004", NavigationOrigin.CATALOG);
        settle();
        View open = shown(main.getSupportFragmentManager()).requireView().findViewById(R.id.btnDownload);
        assertEquals(dump(shown(main.getSupportFragmentManager()).requireView()), View.VISIBLE, open.getVisibility());
        // Earlier starts, such as the one from the bookshelf, are drained so the next read is the
        // reader started from this record.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        open.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the Intent in the queue, so the next line can still take
        // it.
        assertTrue(await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(velvitro.reader.reader.base.view.ReaderViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aRelatedCoverOpensThatRecord() throws Exception {
        for (String viewed : new String[]{"100001", "100002"}) { // Ben viewed both titles
            // Each visit has only recordId and patronId and is added straight to the server's live
            // list, giving the record's related section data to show.
            JsonObject visit = new JsonObject();
            visit.addProperty("recordId", viewed);
            visit.addProperty("patronId", "1002");
            server("visualizations").add(visit);
        }
        RecordInfoFragment info = open("11001001", "ana123", "100001");
        // The outer carousel's rows are sections, each holding its own carousel under the same id,
        // and both need layout before they have child views.
        ViewGroup sections = (ViewGroup) layout(info.requireView().findViewById(R.id.rvCarousel));
        assertTrue(dump(info.requireView()), sections.getChildCount() > 0);
        ViewGroup covers = (ViewGroup) layout(sections.getChildAt(0).findViewById(R.id.rvCarousel));
        // Draining the looper lets the bound cover rows set their titles before they are read.
        ShadowLooper.idleMainLooper();
        String related = ((TextView) covers.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString();
        covers.getChildAt(0).findViewById(R.id.imgCover).performClick();
        settle();
        RecordInfoFragment next = shown(info.requireActivity().getSupportFragmentManager());
        // A new record fragment must be on top, not the old one reused.
        assertTrue(next != info);
        assertEquals(dump(next.requireView()), related, title(next));
        View screen = next.requireParentFragment().requireView(); // stacked over the old record, it hides it and takes its taps
        assertTrue(screen.isClickable() && screen.getBackground() != null && screen.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
    }

    @Test public void aLinkInTheDescriptionOpensTheLinkedRecord() throws Exception {
        RecordInfoFragment info = open("11001001", "ana123", "100015");
        // The description's TextView is read from the fragment's field, and its text must be
        // Spanned for the link spans to be found.
        TextView description = info.txtDescription;
        ClickableSpan[] links = ((Spanned) description.getText()).getSpans(0, description.length(), ClickableSpan.class);
        assertEquals(description.getText().toString(), 1, links.length);
        // Calling onClick on the span does what a tap on the linked text does.
        links[0].onClick(description);
        settle();
        assertEquals("Coastal Newspapers Archive", title(shown(info.requireActivity().getSupportFragmentManager())));
    }
}
