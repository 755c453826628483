/*
 * Progress and outcome of a resource download, each delivered on the main thread.
 */
package app.core.library.data;

import velvitro.reader.utils.network.download.DownloadProgress;

public interface DownloadCallback {
    void onError(String error);

    void onSuccess(String path);

    void onProgress(DownloadProgress progress);
}
