/*
 * Checks a finished download against its book metadata and reports the outcome to an optional
 * DownloadListener, deleting the file when the metadata is rejected.
 */
package app.library.callback;

import app.databinding.library.domain.DownloadListener;
import app.databinding.library.domain.book.BookMetadata;

import java.io.File;

import velvitro.reader.utils.network.download.DownloadResultCallback;

public class DownloadCallback implements DownloadResultCallback {

  private DownloadListener listener;
  private String path;
  /**
   * Set by onError; once set, a later onSuccess with valid metadata reports nothing.
   */
  private boolean failed;

  public DownloadCallback(String path, DownloadListener listener) {
    this.listener = listener;
    this.path = path;
  }

  private boolean isDownloadValid(BookMetadata record) {
    // Missing metadata or format is rejected; only EPUB and PDF go through a content check, and
    // every other format passes.
    if (record == null || record.getFormat() == null) {
      return false;
    } else if (record.getFormat().isEpub()) {
      return isEpubAllowed(path);
    } else if (record.getFormat().isPdf()) {
      return isPdfAllowed(path);
    } else {
      return true;
    }
  }

  @Override
  public void onSuccess(BookMetadata record) {
    if (isDownloadValid(record)) {
      if (!failed && listener != null) {
        listener.onDownloadFinished(path);
      }
    } else {
      // The result of delete is ignored, and the failure is reported with an empty message.
      new File(path).delete();
      if (listener != null) {
        listener.onDownloadFailed("");
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    failed = true;
    if(listener != null) {
      listener.onDownloadFailed(e.getLocalizedMessage());
    }
  }

  // content checks for downloaded files; every file is accepted
  private boolean isEpubAllowed(String path) {
    return true;
  }

  private boolean isPdfAllowed(String path) {
    return true;
  }
}
