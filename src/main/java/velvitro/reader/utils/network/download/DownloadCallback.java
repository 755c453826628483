package velvitro.reader.utils.network.download;

import app.databinding.reader.download.model.BookMetadata;

public interface DownloadCallback {
    void onDownloadComplete(BookMetadata item);

    void onError(Throwable th);
}
