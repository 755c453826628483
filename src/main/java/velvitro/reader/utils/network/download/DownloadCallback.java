/*
 * Receives the outcome of a download: the saved book's metadata, or the failure.
 */
package velvitro.reader.utils.network.download;

import app.databinding.library.domain.book.BookMetadata;

public interface DownloadCallback {
    void onDownloadComplete(BookMetadata item);

    void onError(Throwable throwable);
}
