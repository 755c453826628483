/*
 * Provides the shared harness that the other reader tests import statically, plus two reader
 * tests, against a local library server started once for the class. openFromBookshelf walks the
 * full path from login to an open reader: it opens a catalog record, borrows it, finds it on the
 * bookshelf, accepts the download, waits for the file, and taps it again. await is the polling
 * loop used throughout; loan and record find views after laying them out or searching fragment
 * trees. pages, find and serverAnnotations give tests the reader fragment, a typed child view and
 * the server's annotation list for checks.
 */
package velvitro.reader.reader.base.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.shadows.ShadowApplication;
import app.annotations.sync.AnnotationSync;
import app.core.reader.annotations.model.entity.ProgressEntry;
import app.reader.settings.SettingsRepository;
import velvitro.reader.reader.containerReader.view.ContainerReaderFragment;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;
import velvitro.reader.utils.PreferenceStore;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import es.velvitro.edutecarm.R;
import java.util.function.BooleanSupplier;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.library.view.LibraryFragment;
import app.core.library.data.BookStore;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.view.RecordInfoFragment;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import app.databinding.library.domain.book.DownloadStore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReaderViewActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /** A new process: ButterKnife's click guard starts enabled (a test ending before its re-enable ran leaves it off). */
    @org.junit.Before public void freshClickGuard() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Checks the condition up to 800 times, 25 ms apart (about 20 seconds), and idles the main
     * looper on each round so callbacks posted by background work run. It returns the final check,
     * so callers must assert on it.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) { ShadowLooper.idleMainLooper(); Thread.sleep(25); }
        return done.getAsBoolean();
    }

    /**
     * Returns null while the bookshelf list is not in the view tree, which lets await keep
     * polling.
     */
    public static View loan(Activity main, String title) {
        RecyclerView list = main.findViewById(R.id.library_list);
        if (list == null) return null;
        // Layout at a fixed 480 by 800 binds only the rows that fit. A title whose row falls below
        // them is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView t = list.getChildAt(c).findViewById(R.id.library_item_title);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(c);
        }
        return null;
    }

    public static View record(MainActivity main) {
        return record(main.getSupportFragmentManager());
    }

    public static View record(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof RecordInfoFragment && f.getView() != null) return f.getView();
            // Descends only into added fragments, because asking an unattached fragment for its
            // child manager throws IllegalStateException; the search is depth-first and returns
            // the first visible record view.
            View v = f.isAdded() ? record(f.getChildFragmentManager()) : null;
            if (v != null) return v;
        }
        return null;
    }

    /** The device is on Wi-Fi (no mobile-data confirmations). */
    public static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network to the app through the connectivity shadow.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Ana borrows the record on its screen, taps it on her bookshelf, accepts the download, and taps it again once downloaded. */
    public static Activity openFromBookshelf(String recordId, String title) throws Exception {
        MainActivity main = (MainActivity) Start.login("11001001", "ana123");
        wifi();
        main.openRecord(recordId, NavigationOrigin.CATALOG);
        // The record screen loads asynchronously, so the wait lasts until its title matches and
        // not just until the view exists.
        assertTrue(await(() -> record(main) != null && title.contentEquals(((TextView) record(main).findViewById(R.id.txtTitle)).getText())));
        record(main).findViewById(R.id.btnLoan).performClick();
        // The loan counts as done once the local download store holds a record for the id.
        assertTrue(await(() -> new DownloadStore().getRecord(recordId) != null));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_library);
        assertTrue("no loan " + title, await(() -> loan(main, title) != null));
        loan(main, title).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LibraryFragment shelf = LibraryFragment.getInstance(false);
        // Both conditions are needed: the presenter has finished the download and the document
        // file is on disk. The looper is then idled so the shelf reflects the downloaded state
        // before the second tap opens the book.
        assertTrue(await(() -> !shelf.getPresenter().isDownloadInProgress() && new BookStore().getDocumentFile(recordId).exists()));
        ShadowLooper.idleMainLooper();
        loan(main, title).performClick();
        // Opening is asynchronous, so the test waits for the started intent; peek leaves it queued
        // for Start.follow to use.
        assertTrue(await(() -> shadowOf(main).peekNextStartedActivity() != null));
        return Start.follow(main);
    }

    public static ContainerReaderFragment pages(Activity reader) {
        return (ContainerReaderFragment) ((ReaderViewActivity) reader).getSupportFragmentManager().findFragmentByTag("reader");
    }

    public static <T> T find(View v, Class<T> type) {
        // Depth-first in pre-order with the view itself checked first, so it returns the first
        // matching view in layout order, or null.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    public static String serverAnnotations(String recordId) {
        try {
            // The path is the stored library id, the patron segment 1001 and the record id.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/annotations/v2/"
                    + PreferenceStore.getInstance().getLibraryId() + "/1001/" + recordId).openConnection();
            try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        } catch (Exception e) { return ""; }
    }

    /** The EPUB of 100001 open in the reader, its chapter shown. */
    public static ReaderViewActivity epub() throws Exception {
        ReaderViewActivity reader = (ReaderViewActivity) openFromBookshelf("100001", "The Quiet Harbour");
        // A non-empty table of contents signals that the book has been parsed.
        assertTrue(await(() -> !reader.getTocItems().isEmpty()));
        return reader;
    }

    @Test public void aBorrowedPdfOpensInThePdfReader() throws Exception {
        Activity reader = openFromBookshelf("100004", "Field Guide to Garden Birds");
        assertTrue(reader.getClass().getName(), reader instanceof ReaderViewActivity);
        assertTrue(String.valueOf(pages(reader).getReaderView()), pages(reader).getReaderView() instanceof PdfContainerItemView);
    }

    @Test public void aLargerTextSizeIsKeptForTheBook() throws Exception {
        ReaderViewActivity reader = epub();
        // Text size is stored per book in the settings repository; reading it before and after the
        // font_up tap shows that one tap raises it by exactly one step and saves it.
        int before = new SettingsRepository().getOrCreateSettings("100001").textSize.getNumVal();
        reader.findViewById(R.id.ibNavigationFont).performClick();
        PopupWindow font = shadowOf(reader.getApplication()).getLatestPopupWindow();
        font.getContentView().findViewById(R.id.font_up).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, new SettingsRepository().getOrCreateSettings("100001").textSize.getNumVal());
    }

}
