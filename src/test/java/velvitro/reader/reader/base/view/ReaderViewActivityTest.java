package velvitro.reader.reader.base.view;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.domain.Checkout;
import velvitro.reader.library.model.network.LibraryNetworkClient;
import velvitro.reader.library.model.network.LibraryNetworkService;
import velvitro.reader.reader.base.view.intent.ReaderIntent;
import velvitro.reader.utils.network.download.DownloadCallback;
import velvitro.reader.utils.network.download.FileDownloader;
import velvitro.reader.utils.network.download.ThrottledProgressListener;
import app.core.library.data.BookStore;
import app.databinding.library.domain.book.BookMetadata;
import app.databinding.library.domain.book.DownloadStore;
import android.content.Intent;
import java.io.File;
import org.robolectric.Robolectric;
import android.app.AlertDialog;
import android.widget.ListView;
import org.robolectric.shadows.ShadowAlertDialog;
import app.annotations.sync.AnnotationSync;
import app.core.reader.annotations.model.entity.ProgressEntry;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.reader.containerReader.view.ContainerReaderFragment;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ReaderViewActivityTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    static org.robolectric.android.controller.ActivityController<ReaderViewActivity> screen;

    static String http(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        c.setRequestMethod(method);
        try (java.util.Scanner s = new java.util.Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) { ShadowLooper.idleMainLooper(); Thread.sleep(25); }
        return done.getAsBoolean();
    }

    /** Ana borrows the record; the loan is kept and its file downloaded as the bookshelf does; the reader opens it. */
    static ReaderViewActivity open(String recordId) throws Exception {
        Start.login("11001001", "ana123");
        http("POST", "opac/api/v2/records/" + recordId + "/checkout?patronId=1001");
        Checkout loan = new LibraryNetworkClient().create(LibraryNetworkService.class).getActiveLoans("1001", "1001").toBlocking().value().get(0);
        new DownloadStore().saveCheckout(loan);
        File file = new BookStore().getDocumentFile(recordId);
        boolean[] done = {false};
        FileDownloader downloader = new FileDownloader(new ThrottledProgressListener(p -> { }));
        downloader.downloadToFile(null,
                "http://127.0.0.1:8089/opac/api/v2/checkouts/" + loan.getId() + "/download?patronId=1001", file, new DownloadCallback() {
            @Override public void onDownloadComplete(BookMetadata item) { done[0] = true; }
            @Override public void onError(Throwable th) { throw new AssertionError(th); }
        });
        downloader.startDownload();
        assertTrue(await(() -> done[0]));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderViewActivity.class)
                .putExtra(ReaderIntent.RECORD_ID, recordId).putExtra(ReaderIntent.TITLE, loan.getTitle())
                .putExtra(ReaderIntent.PDF, "PDF".equals(loan.getFormat()));
        screen = Robolectric.buildActivity(ReaderViewActivity.class, intent).setup();
        ReaderViewActivity reader = screen.get();
        await(() -> !reader.getTocItems().isEmpty());
        return reader;
    }

    @Test public void aDownloadedEpubOpensInTheReader() throws Exception {
        ReaderViewActivity reader = open("100001");
        assertEquals("The Quiet Harbour", reader.getBookTitle());
        assertFalse(reader.getTocItems().isEmpty());
    }

    static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static ContainerReaderFragment pages(ReaderViewActivity reader) {
        return (ContainerReaderFragment) reader.getSupportFragmentManager().findFragmentByTag("reader");
    }

    static String serverAnnotations(String recordId) throws Exception {
        return http("GET", "annotations/v2/" + PreferenceStore.getInstance().getLibraryId() + "/1001/" + recordId);
    }

    @Test public void aBookmarkIsKeptAndSentToTheServerThenRemoved() throws Exception {
        ReaderViewActivity reader = open("100001");
        pages(reader).onBookmarkClicked();
        assertTrue(await(() -> new AnnotationSync().listAnnotations("100001").stream().anyMatch(ProgressEntry::isBookmark)));
        assertTrue(await(() -> { try { return serverAnnotations("100001").contains("100001"); } catch (Exception e) { return false; } }));
        pages(reader).onBookmarkClicked();
        assertTrue(await(() -> { try { return !serverAnnotations("100001").contains("100001"); } catch (Exception e) { return false; } }));
    }

    @Test public void theIndexOpensAChapter() throws Exception {
        ReaderViewActivity reader = open("100001");
        reader.showIndex();
        AlertDialog index = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView list = find(index.getWindow().getDecorView(), ListView.class);
        assertEquals(reader.getTocItems().size(), list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(index.isShowing());
    }

    @Test public void thePositionIsKeptWhenTheReaderCloses() throws Exception {
        ReaderViewActivity reader = open("100001");
        screen.pause();
        assertNotNull(new BookStore().getBookProgress("100001"));
    }
}
