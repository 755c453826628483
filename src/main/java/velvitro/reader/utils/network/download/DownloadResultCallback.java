/*
 * Receives a download's result: the book's metadata on success, otherwise the error.
 */
package velvitro.reader.utils.network.download;

import app.databinding.library.domain.book.BookMetadata;

public interface DownloadResultCallback {
    void onSuccess(BookMetadata record);

    void onError(Throwable e);
}
