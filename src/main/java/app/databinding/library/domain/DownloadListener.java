/*
 * Reports a finished download with its file path, or a failure message.
 */
package app.databinding.library.domain;

public interface DownloadListener {

    void onDownloadFinished(String path);

    void onDownloadFailed(String message);
}
