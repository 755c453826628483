/*
 * Keeps the bookshelf list of loans and drives what happens to each one. refresh syncs with the
 * library's active loans when online and otherwise reads the DownloadStore; either way showRecords
 * replaces the in-memory records, sorts them and redraws the view. Network and store work runs on
 * the io scheduler, and results come back on the main thread, where records, the adapter and the
 * view are touched. The downloads map, keyed by loan id, is the shared state for running
 * downloads: it stops a sync from purging those loans, blocks a second download of the same loan
 * and tells rows to show progress.
 */
package core.app.library.presenter;

import android.app.ActivityThread;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.book.format.BookFormat;
import app.databinding.library.domain.RenewalListener;
import app.library.callback.RenewalCallback;
import app.core.library.data.BookStore;
import app.databinding.library.domain.book.BookMetadata;
import app.databinding.library.domain.book.BookRecord;
import app.databinding.library.domain.book.DownloadStore;

import es.velvitro.edutecarm.R;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.domain.Checkout;
import velvitro.reader.library.model.network.LibraryNetworkClient;
import velvitro.reader.library.model.network.LibraryNetworkService;
import velvitro.reader.library.model.network.entity.LoanStreamItem;
import velvitro.reader.library.model.network.response.RenewalResponse;
import velvitro.reader.library.presenter.adapter.model.LibraryItemHolder;
import velvitro.reader.library.view.LibraryView;
import velvitro.reader.utils.AppDirectories;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.findaway.model.network.FindawayRepository;
import velvitro.reader.utils.network.ConnectivityUtils;
import velvitro.reader.utils.network.download.FileDownloader;
import velvitro.reader.utils.network.download.ThrottledProgressListener;

/** The bookshelf: the patron's loans, kept in step with the library, downloaded, opened, returned and deleted. */
public class LibraryPresenter {
    /**
     * Sort choices passed to sortBy and back to the view's sort dialog; any value other than
     * SORT_AUTHOR or SORT_READING sorts by title.
     */
    private static final int SORT_TITLE = 0, SORT_AUTHOR = 1, SORT_READING = 2;

    private final LibraryView view;
    /**
     * Device copy of the loan records and their files; sync, return, delete and download results
     * are written here first, and the list is then updated from it.
     */
    private final DownloadStore store = new DownloadStore();
    /**
     * Per-book local data, read here for reading progress in the reading sort and for the target
     * file of each download.
     */
    private final BookStore books = new BookStore();
    /**
     * The adapter's rows in the current sort order, changed only in main-thread callbacks.
     */
    private final List<BookRecord> records = new ArrayList<>();
    /**
     * Running downloads by loan id. An entry is added just before a download starts and removed
     * when it completes, fails or is cancelled. The download callbacks remove entries, and onError
     * moves to the main thread before touching the view, so these callbacks are not assumed to run
     * there.
     */
    private final Map<String, FileDownloader> downloads = new ConcurrentHashMap<>();
    /**
     * Media JSON by record id, stored by openStream and read by getMediaData.
     */
    private final Map<String, String> mediaData = new ConcurrentHashMap<>();
    private final Adapter adapter = new Adapter();
    private int sortOption = SORT_TITLE;
    /**
     * Set on the first getAdapter call, so the initial refresh happens only once.
     */
    private boolean requested;

    public LibraryPresenter(LibraryView view) {
        this.view = view;
    }

    /**
     * A new client and service are built for each request; none is kept between calls.
     */
    private LibraryNetworkService service() {
        return new LibraryNetworkClient().create(LibraryNetworkService.class);
    }

    private String userId() {
        return PreferenceStore.getInstance().getUserId();
    }

    /** The bookshelf's list; the loans are fetched when it is first asked for. */
    public RecyclerView.Adapter<LibraryItemHolder> getAdapter() {
        if (!requested) {
            requested = true;
            refresh();
        }
        return adapter;
    }

    /**
     * Offline, and also when the sync fails, the list falls back to the records already stored on
     * the device.
     */
    public void refresh() {
        if (ConnectivityUtils.isConnected()) {
            synchronizeLoans();
        } else {
            loadLocal();
        }
    }

    public void onVisibilityChanged() {
        view.refreshList();
    }

    /** Takes the active loans of the library onto the bookshelf and drops those that ended. */
    public void synchronizeLoans() {
        // storeLoans runs inside map, so the store writes happen on the io thread before
        // showRecords receives the list.
        service().getActiveLoans(userId(), userId())
                .map(this::storeLoans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, e -> {
                    // The error is shown, but the stored records are still loaded, so the list is
                    // refreshed from local data.
                    view.showError(e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage());
                    loadLocal();
                });
    }

    /**
     * Saves every active loan, then deletes each stored record whose id is not in this batch,
     * unless it is downloading. It returns the store's records after the purge. Example: loans A
     * and B arrive while A, B, C and D are stored and D is downloading: C is deleted, D stays, and
     * A, B and D are returned. An empty loan list deletes every record that is not downloading.
     */
    private List<BookRecord> storeLoans(List<Checkout> loans) {
        List<String> active = new ArrayList<>();
        for (Checkout loan : loans) {
            store.saveCheckout(loan);
            active.add(loan.getId());
        }
        for (BookRecord record : store.getRecords()) {
            if (!active.contains(record.getId()) && !downloads.containsKey(record.getId())) store.deleteRecord(record);
        }
        return store.getRecords();
    }

    /**
     * Reads the stored records without the network; on failure the refresh indicator is stopped
     * before the error is shown.
     */
    private void loadLocal() {
        Single.fromCallable(store::getRecords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, e -> {
                    view.onRefreshFinished();
                    view.showError(e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage());
                });
    }

    /**
     * Replaces the whole list, then sorts and redraws it; the empty state and the end of
     * refreshing follow the new contents.
     */
    private void showRecords(List<BookRecord> loaded) {
        records.clear();
        records.addAll(loaded);
        sort();
        view.refreshList();
        view.setEmptyState(records.isEmpty());
        view.onRefreshFinished();
    }

    public boolean isDownloadInProgress() {
        return !downloads.isEmpty();
    }

    public void openSortOptions() {
        view.showSortDialog(sortOption);
    }

    /**
     * The choice is kept for later refreshes and also re-sorts the current rows at once.
     */
    public void sortBy(int option) {
        sortOption = option;
        sort();
        view.refreshList();
    }

    /**
     * Titles and authors are compared ignoring case. The reading sort puts the highest progress
     * first, and records with no stored progress count as 0, so they come last. Collections.sort
     * is stable, so ties keep their previous order.
     */
    private void sort() {
        Comparator<BookRecord> order;
        if (sortOption == SORT_AUTHOR) {
            order = Comparator.comparing(BookRecord::getAuthor, String.CASE_INSENSITIVE_ORDER);
        } else if (sortOption == SORT_READING) {
            order = Comparator.comparingDouble(this::readProgress).reversed();
        } else {
            order = Comparator.comparing(BookRecord::getTitle, String.CASE_INSENSITIVE_ORDER);
        }
        Collections.sort(records, order);
    }

    /**
     * Progress is looked up by record id in the BookStore, or taken as 0 when none is stored.
     */
    private double readProgress(BookRecord record) {
        return books.getBookProgress(record.getRecordId()) == null ? 0 : books.getBookProgress(record.getRecordId()).getProgress();
    }

    public boolean canDelete(BookRecord record) {
        return record.isDownloaded() || record.isExpired();
    }

    /**
     * Return, and renewal through canRenew, need a loan that has not ended and a format that is
     * not physical; a record with no format counts as returnable.
     */
    public boolean canReturn(BookRecord record) {
        BookFormat format = record.getFormat();
        return !record.isExpired() && (format == null || !format.isPhysical());
    }

    /**
     * The loan information is fetched only as a check, and its content is not used. Only the error
     * path stops the loading indicator here.
     */
    public void showRecordInfo(String recordId) {
        view.showLoading();
        service().getLoanInformation(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> view.showRecordDialog(recordId, velvitro.reader.record.model.network.navigation.NavigationOrigin.USER_SCREENS.getValue()), e -> {
                    view.stopLoading();
                    view.showError(e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage());
                });
    }

    /**
     * Runs only after the view confirms. The stored record is deleted inside map, on the io
     * thread, once the server accepts the return; removeRecord then drops the row and stops
     * loading. On error the record stays in both the store and the list.
     */
    public void returnLoan(BookRecord record) {
        view.confirmReturnLoan(() -> {
            view.showReturningLoan();
            service().postCheckoutReturn(userId(), record.getLoanId())
                    .map(response -> {
                        store.deleteRecord(record);
                        return response;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> removeRecord(record), e -> {
                        view.stopLoading();
                        view.showError(e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage());
                    });
        });
    }

    public boolean canRenew(BookRecord record) {
        return canReturn(record);
    }

    /** Asks the library for more time with a loan; the bookshelf keeps the new dates and download URL. */
    public void renewLoan(BookRecord record) {
        view.showLoading();
        // RenewalCallback gets the loan id and reports to the listener below, which stops loading
        // on both outcomes.
        service().postCheckoutRenew(userId(), record.getLoanId())
                .map(RenewalResponse::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RenewalCallback(record.getId(), new RenewalListener() {
                    @Override
                    public void onRenewalSuccess(BookRecord renewed) {
                        view.stopLoading();
                        // The row is replaced with the record read back from the store by the
                        // renewed record's id, not with the callback's own object; a record not in
                        // the list is appended.
                        replaceRecord(store.getRecord(renewed.getId()));
                        view.showRenewalSuccess();
                    }

                    @Override
                    public void onRenewalFailed(String message) {
                        view.stopLoading();
                        view.showError(message);
                    }
                }));
    }

    /** Deletes the downloaded copy of a loan; an ended loan also leaves the bookshelf. */
    public void deleteLoan(BookRecord record) {
        // After confirmation, an ended loan loses its stored record and any other loan loses only
        // its files. Reading the record back then decides the row: if it is gone the row is
        // removed, otherwise the row is redrawn with its new state.
        view.confirmDeleteLoan(record.getTitle(), () -> {
            view.showDeletingLoan();
            Single.fromCallable(() -> {
                if (record.isExpired()) store.deleteRecord(record); else store.deleteFiles(record);
                return store.getRecord(record.getId());
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updated -> {
                        if (updated == null) removeRecord(record); else replaceRecord(updated);
                        view.stopLoading();
                    }, e -> {
                        view.stopLoading();
                        view.showError(e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage());
                    });
        });
    }

    /**
     * Linear scan comparing ids ignoring case; returns -1 when no row matches.
     */
    private int indexOf(String id) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getId().equalsIgnoreCase(id)) return i;
        }
        return -1;
    }

    /**
     * Also stops the loading indicator, since both return and delete end here. If the row is
     * already gone, only the empty state is updated.
     */
    private void removeRecord(BookRecord record) {
        view.stopLoading();
        int index = indexOf(record.getId());
        if (index >= 0) {
            records.remove(index);
            view.onItemRemoved(index);
        }
        view.setEmptyState(records.isEmpty());
    }

    /**
     * Updates the row in place when its id is listed; otherwise appends it at the end without
     * re-sorting.
     */
    private void replaceRecord(BookRecord record) {
        int index = indexOf(record.getId());
        if (index >= 0) {
            records.set(index, record);
            view.onItemChanged(index);
        } else {
            records.add(record);
            view.onItemInserted(records.size() - 1);
        }
    }

    /** Drops a downloaded file that cannot be read, so that the next opening downloads it again. */
    public void handleDamagedFile(String recordId) {
        // A record the store does not know is ignored.
        BookRecord record = store.getRecord(recordId);
        if (record == null) return;
        store.deleteFiles(record);
        // The error flag is set after the files are deleted, so openLoan sees hasFileError and
        // requests a download instead of opening the reader.
        store.markFileError(recordId, true);
        BookRecord updated = store.getRecord(recordId);
        if (updated != null) replaceRecord(updated);
    }

    /** Stops a running download of a loan (named by its loan id or, from the record screen, its record id). */
    public void cancelDownload(String titleId) {
        // The id is looked up in the store first. If that finds nothing, a row whose record id
        // matches is used, and its loan id becomes the downloads key. Example: record id R on a
        // row with loan id L cancels the downloads entry L. If neither lookup matches, the given
        // id itself is tried as the key.
        BookRecord record = store.getRecord(titleId);
        for (BookRecord loan : records) if (record == null && titleId.equals(loan.getRecordId())) record = loan;
        String id = record == null ? titleId : record.getId();
        FileDownloader downloader = downloads.remove(id);
        // With nothing running under that id, no file is deleted and no row is changed.
        if (downloader == null) return;
        downloader.cancel();
        if (record != null) {
            // The partly written target file is deleted, and the row's progress is hidden if the
            // row is on screen.
            books.getDocumentFile(record.getRecordId()).delete();
            LibraryItemHolder holder = view.findItemView(record);
            if (holder != null) holder.hideProgress();
        }
    }

    /**
     * Uses the JSON that openStream stored for this record; if there is none, it builds one with
     * an empty tracks array.
     */
    public String getMediaData(BookRecord record) {
        String data = mediaData.get(record.getRecordId());
        return data != null ? data : mediaJson(record, new ArrayList<>());
    }

    /**
     * Builds a JSON object with title, cover, mediaId and a tracks array of title and url. Items
     * are sorted by getOrder on a copy, so the caller's list is left untouched. Example: items
     * with order 2 and then 1 come out as tracks 1 and 2.
     */
    private String mediaJson(BookRecord record, List<LoanStreamItem> items) {
        JsonObject media = new JsonObject();
        media.addProperty("title", record.getTitle());
        media.addProperty("cover", record.getCoverUrl());
        media.addProperty("mediaId", record.getRecordId());
        JsonArray tracks = new JsonArray();
        List<LoanStreamItem> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingInt(LoanStreamItem::getOrder));
        for (LoanStreamItem item : sorted) {
            JsonObject track = new JsonObject();
            track.addProperty("title", item.getTitle());
            track.addProperty("url", item.getUrl());
            tracks.add(track);
        }
        media.add("tracks", tracks);
        return media.toString();
    }

    /**
     * Asks the platform ConnectivityManager whether the active network is metered; returns false
     * when the service is unavailable.
     */
    private boolean isMetered() {
        ConnectivityManager cm = (ConnectivityManager) ActivityThread.currentApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.isActiveNetworkMetered();
    }

    /** Opens the patron's loan of a record kept on this device (a title or a serial's issue), from outside the bookshelf. */
    public void openLoan(String recordId) {
        // Matches stored records by record id, not by loan id, and opens the first match. No
        // match, or a failed read, shows the open error for that id.
        Single.fromCallable(store::getRecords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    for (BookRecord record : loaded) {
                        if (recordId.equals(record.getRecordId())) {
                            openLoan(record);
                            return;
                        }
                    }
                    view.showOpenResourceError(recordId);
                }, e -> view.showOpenResourceError(recordId));
    }

    /** Opens a loan as its format asks: a stream in the player, a web resource, or the downloaded book in the reader. */
    private void openLoan(BookRecord record) {
        // The first matching branch wins. A non-empty getNubeFormat goes to its player whatever
        // the format, and a record that matches no format branch falls back to its resource URL,
        // or is incompatible when that URL is empty.
        BookFormat format = record.getFormat();
        if (format == null) {
            view.showIncompatibleTitleError();
        } else if (!record.getNubeFormat().isEmpty()) {
            if (ConnectivityUtils.isConnected()) view.openNubePlayer(record); else view.showNoInternetStreaming();
        } else if (format.isFindaway()) {
            if (ConnectivityUtils.isConnected()) openAudiobook(record); else view.showNoInternetStreaming();
        } else if (format.isAudio() || format.isVideo() || format.isFilm() || format.isPodcast()) {
            if (!ConnectivityUtils.isConnected()) {
                view.showNoInternetStreaming();
            } else if (isMetered()) {
                // On a metered network, streaming starts only after the view confirms.
                view.confirmStreaming(() -> openStream(record, format));
            } else {
                openStream(record, format);
            }
        } else if (format.isEpub() || format.isPdf()) {
            // A downloaded file flagged with an error is downloaded again rather than opened.
            if (record.isDownloaded() && !record.hasFileError()) {
                view.onLoanOpened(record, record.getStartDate(), false);
            } else {
                requestDownload(record);
            }
        } else if (!record.getResourceUrl().isEmpty()) {
            view.openWebScreen(record.getResourceUrl());
        } else {
            view.showIncompatibleTitleError();
        }
    }

    /** A Findaway audiobook: its resources (chapters, licence) from the library, then the audiobook player. */
    private void openAudiobook(BookRecord record) {
        // Loading stops on both paths before the player or the error is shown.
        view.showLoading();
        new FindawayRepository().fetchResources(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resources -> {
                    view.stopLoading();
                    view.attachAudiobook(resources);
                }, e -> {
                    view.stopLoading();
                    view.showError(e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage());
                });
    }

    private void openStream(BookRecord record, BookFormat format) {
        // Audio and podcasts use the audio stream request; video and film use the video one.
        view.showLoading();
        (format.isAudio() || format.isPodcast() ? service().getLoanStreamAudio(record.getRecordId())
                : service().getLoanStreamVideo(record.getRecordId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    view.stopLoading();
                    // An empty item list and a failure both end in streaming unavailable. Only a
                    // non-empty list is cached in mediaData before the player opens, so
                    // getMediaData returns it afterwards.
                    if (items.isEmpty()) {
                        view.showStreamingUnavailable();
                    } else {
                        mediaData.put(record.getRecordId(), mediaJson(record, items));
                        view.openMediaPlayer(record, false);
                    }
                }, e -> {
                    view.stopLoading();
                    view.showStreamingUnavailable();
                });
    }

    /**
     * The guards run in order: offline, this loan already downloading, no resource URL. Past them
     * the download is confirmed, with a data warning first when the network is metered.
     */
    private void requestDownload(BookRecord record) {
        if (!ConnectivityUtils.isConnected()) {
            view.showNoInternetDialog();
        } else if (downloads.containsKey(record.getId())) {
            view.showDownloadInProgressError();
        } else if (record.getResourceUrl().isEmpty()) {
            view.showFreeDownloadNotCompatible();
        } else {
            // The size comes from the record's metadata, or is 0 when there are no details; a size
            // of 0 passes any free-space check.
            long size = record.getDetails() == null ? 0 : record.getDetails().getMetadata().getFileSize();
            LibraryView.ConfirmAction download = () -> view.confirmDownload(() -> startDownload(record, size), size);
            if (isMetered()) view.confirmDownloadWithData(download); else download.onConfirm();
        }
    }

    private void startDownload(BookRecord record, long size) {
        File target = books.getDocumentFile(record.getRecordId());
        // Usable space in the target file's folder is compared with the expected size. Example: 50
        // MB expected with 40 MB usable stops here.
        if (target.getParentFile().getUsableSpace() < size) {
            view.showNotEnoughSpace();
            return;
        }
        BookMetadata metadata = record.getDetails() == null ? null : record.getDetails().getMetadata();
        // Each progress update is posted to the row's view, which runs it on the main thread; a
        // row that is not on screen is skipped.
        FileDownloader downloader = new FileDownloader(new ThrottledProgressListener(progress -> {
            LibraryItemHolder holder = view.findItemView(record);
            if (holder != null) holder.itemView.post(() -> holder.showProgress(progress.getPercent()));
        }));
        downloader.downloadToFile(metadata, record.getResourceUrl(), target, new velvitro.reader.utils.network.download.DownloadCallback() {
            @Override
            public void onDownloadComplete(BookMetadata item) {
                // The entry is removed before the store update, so the row no longer counts as
                // downloading when it is redrawn. Any returned metadata is saved and the file
                // error is cleared before the record is read back.
                downloads.remove(record.getId());
                Single.fromCallable(() -> {
                    if (item != null) store.save(item);
                    store.markFileError(record.getId(), false);
                    return store.getRecord(record.getId());
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(updated -> {
                            view.showDownloadCompleted();
                            if (updated != null) replaceRecord(updated);
                        }, e -> view.showDownloadFailed());
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed download leaves neither a map entry nor a partial file, and the view
                // work is scheduled on the main thread.
                downloads.remove(record.getId());
                target.delete();
                AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    view.showDownloadFailed();
                    LibraryItemHolder holder = view.findItemView(record);
                    if (holder != null) holder.hideProgress();
                });
            }
        });
        // Registered before startDownload, so requestDownload refuses a second download of this
        // loan and a rebound row shows it as downloading.
        downloads.put(record.getId(), downloader);
        view.showDownloading();
        LibraryItemHolder holder = view.findItemView(record);
        if (holder != null) holder.showProgress(0);
        downloader.startDownload();
    }

    /**
     * Rows over records; each bind reads the downloads map for the progress state and wires taps
     * to openLoan, the options menu and renewLoan.
     */
    private class Adapter extends RecyclerView.Adapter<LibraryItemHolder> {
        @Override
        public LibraryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LibraryItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_book, parent, false));
        }

        @Override
        public void onBindViewHolder(LibraryItemHolder holder, int position) {
            BookRecord record = records.get(position);
            holder.bind(record, downloads.containsKey(record.getId()));
            holder.itemView.setOnClickListener(v -> openLoan(record));
            holder.options.setOnClickListener(v -> view.showItemOptions(record));
            // The renew button shows only where canRenew allows it, which matches the rule for
            // returning.
            holder.renew.setVisibility(canRenew(record) ? android.view.View.VISIBLE : android.view.View.GONE);
            holder.renew.setOnClickListener(v -> renewLoan(record));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
