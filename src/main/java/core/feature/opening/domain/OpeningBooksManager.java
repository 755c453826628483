/*
 * Reads a RecordItem from the opening activity's intent extras under "bundler_record_id" and, when
 * it has an id, wraps it in BookMetadata and saves it through the BookStore on the RxJava io
 * scheduler, logging a warning if the save fails.
 */
package core.feature.opening.domain;

import android.app.Activity;
import android.os.Bundle;

import app.core.library.data.BookStore;
import app.core.record.domain.model.RecordItem;
import app.databinding.library.domain.book.BookMetadata;

import rx.Single;
import rx.schedulers.Schedulers;

import velvitro.reader.libraryInformationBook.view.LibraryInformationBookView;

/** Keeps on the device the metadata of the book whose information screen is opened, for the bookshelf. */
public class OpeningBooksManager {
    private final BookStore store;

    public OpeningBooksManager(LibraryInformationBookView view, BookStore store) {
        this.store = store;
        // Extras are only read when the view is an Activity; any other view, or an intent without
        // extras, leaves nothing to save.
        Bundle extras = view instanceof Activity ? ((Activity) view).getIntent().getExtras() : null;
        RecordItem record = extras == null ? null : extras.getParcelable("bundler_record_id");
        if (record != null && record.getId() != null) {
            BookMetadata metadata = new BookMetadata(record);
            // The save runs once, at construction, off the calling thread; the constructor returns
            // before it finishes, and the subscription is not kept.
            Single.fromCallable(() -> {
                this.store.saveMetadata(metadata);
                return metadata;
            }).subscribeOn(Schedulers.io()).subscribe(m -> { }, e -> android.util.Log.w("OpeningBooksManager", "Metadata not kept", e));
        }
    }
}
