/*
 * Keeps each book's files in its own folder under the app's book directory and tracks resource
 * downloads that are still running. downloadResource registers a FileDownloader in a static map
 * keyed by resource id, and getResourceFile checks that map so a file still being written is not
 * handed out; the completion and error callbacks remove the entry and post the result to the main
 * thread. getPageRecords reads the page-span manifest with Gson. Reading progress goes through the
 * Room DAO, where saveProgress keeps the newer timestamp unless asked to replace.
 */
package app.core.library.data;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.library.data.model.BookProgress;
import app.core.library.data.model.PageRecord;
import app.databinding.library.domain.book.BookMetadata;
import app.databinding.library.domain.book.BookRecord;
import app.databinding.library.domain.book.DownloadStore;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppDirectories;
import velvitro.reader.utils.network.download.FileDownloader;
import velvitro.reader.utils.network.download.ThrottledProgressListener;

/** The downloaded books: each loan's folder under the books directory holds its document and its page spans. */
public class BookStore {
    /**
     * Name of the page-span manifest inside a book's folder, read by getPageRecords.
     */
    private static final String PAGES = "pages.json";
    /**
     * Static, so every BookStore instance sees the same running downloads; an entry exists from
     * just before startDownload until the completion or error callback removes it.
     */
    private static final Map<String, FileDownloader> DOWNLOADS = new ConcurrentHashMap<>();

    private final DownloadStore downloadStore = new DownloadStore();

    /**
     * Creates the folder on demand, so every method that calls this creates the book's folder as a
     * side effect, even for a book never downloaded.
     */
    private File bookDir(String bookId) {
        File dir = new File(AppDirectories.getFullBookDir(), bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Gives the same result as getRecord; both delegate to DownloadStore.getRecord.
     */
    public BookRecord getBook(String bookId) {
        return downloadStore.getRecord(bookId);
    }

    public BookRecord getRecord(String bookId) {
        return downloadStore.getRecord(bookId);
    }

    /**
     * The document is named after the book inside the book's own folder (books/<id>/<id>), the
     * same path RecordItem.getFileInfo checks.
     */
    public File getDocumentFile(String bookId) {
        return new File(bookDir(bookId), bookId);
    }

    public File getResourceFile(String bookId, String resourceId) {
        File file = new File(bookDir(bookId), resourceId + ".pdf");
        // Returns null both when the file is missing and while a download for that resource is
        // still running.
        return file.exists() && !DOWNLOADS.containsKey(resourceId) ? file : null;
    }

    public Map<String, FileDownloader> getDownloads() {
        return DOWNLOADS;
    }

    public void downloadResource(BookRecord record, String resourceId, DownloadCallback callback) {
        // A second call for a resource that is already downloading returns here, so its callback
        // is never registered and receives nothing.
        if (DOWNLOADS.containsKey(resourceId)) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        File target = new File(bookDir(record.getRecordId()), resourceId + ".pdf");
        String url = record.getResourceUrl();
        // Appends the resource id as a query parameter: a URL ending "/file" becomes
        // "/file?resourceId=R", and one ending "?t=1" becomes "?t=1&resourceId=R".
        url = url + (url.contains("?") ? "&" : "?") + "resourceId=" + resourceId;
        // Each progress update reaches the caller's callback through a post to the main looper,
        // not on the thread that reports it.
        FileDownloader downloader = new FileDownloader(new ThrottledProgressListener(progress -> {
            if (callback != null) main.post(() -> callback.onProgress(progress));
        }));
        downloader.downloadToFile(null, url, target, new velvitro.reader.utils.network.download.DownloadCallback() {
            @Override
            public void onDownloadComplete(BookMetadata item) {
                // The entry is removed before onSuccess is posted, so when the callback runs,
                // getResourceFile already returns the finished file.
                DOWNLOADS.remove(resourceId);
                if (callback != null) main.post(() -> callback.onSuccess(target.getPath()));
            }

            @Override
            public void onError(Throwable throwable) {
                DOWNLOADS.remove(resourceId);
                // The partial file is deleted so that getResourceFile cannot return a truncated
                // PDF after a failed download.
                target.delete();
                if (callback != null) main.post(() -> callback.onError(throwable.getLocalizedMessage()));
            }
        });
        // The downloader is registered after its callback is attached and before it starts.
        DOWNLOADS.put(resourceId, downloader);
        downloader.startDownload();
    }

    /**
     * Returns an empty list when the manifest is missing, when Gson returns null (as it does for
     * an empty file), or when reading or parsing fails; a broken manifest is deleted so later
     * calls skip straight to the empty list.
     */
    public List<PageRecord> getPageRecords(String bookId) {
        File manifest = new File(bookDir(bookId), PAGES);
        if (manifest.exists()) {
            try (Reader reader = new FileReader(manifest)) {
                List<PageRecord> pages = new Gson().fromJson(reader, new TypeToken<List<PageRecord>>() { }.getType());
                if (pages != null) return pages;
            } catch (IOException | RuntimeException e) {
                manifest.delete();
            }
        }
        return new ArrayList<>();
    }

    public void saveMetadata(BookMetadata metadata) {
        downloadStore.saveMetadata(metadata);
    }

    public BookProgress getBookProgress(String bookId) {
        // Returns whatever the DAO finds for the book id; saveProgress treats a null result as no
        // saved progress.
        return App.getDatabase().getBookProgressDao().findByBookId(bookId);
    }

    public void saveProgress(BookProgress progress, boolean replace) {
        BookProgress saved = getBookProgress(progress.bookId);
        // Keeps the newer position: with 100 saved and 90 incoming, the save is skipped unless
        // replace is true; equal timestamps still write.
        if (replace || saved == null || saved.timestamp <= progress.timestamp) {
            App.getDatabase().getBookProgressDao().insert(progress);
        }
    }
}
