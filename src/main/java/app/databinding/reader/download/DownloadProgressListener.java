/*
 * Single-method callback that receives each DownloadProgress update.
 */
package app.databinding.reader.download;

import velvitro.reader.utils.network.download.DownloadProgress;

public interface DownloadProgressListener {
    void onProgressUpdate(DownloadProgress progress);
}
