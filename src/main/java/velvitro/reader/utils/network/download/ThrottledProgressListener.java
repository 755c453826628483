/*
 * Turns raw byte counts into DownloadProgress objects and forwards one only when the whole percent
 * is higher than on the previous report.
 */
package velvitro.reader.utils.network.download;

import app.databinding.reader.download.DownloadProgressListener;

import okhttp3.MediaType;

public class ThrottledProgressListener implements ProgressListener {
    private final DownloadProgressListener listener;
    private int lastPercent = -1;

    public ThrottledProgressListener(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(long bytesRead, MediaType contentType, long totalBytes, boolean done) {
        // Reports with an unknown or zero total are ignored entirely, which also avoids dividing
        // by zero.
        if (totalBytes > 0) {
            DownloadProgress progress = new DownloadProgress();
            progress.setTotalBytes(totalBytes);
            progress.setBytesDone(bytesRead);
            // Example: 512 of 2048 bytes gives 51200 / 2048 = 25 percent. Multiplying by 100L
            // first keeps the product in long arithmetic.
            int percent = (int) (bytesRead * 100L / totalBytes);
            progress.setPercent(percent);
            progress.setContentType(contentType);
            if (listener != null && percent > lastPercent) {
                listener.onProgressUpdate(progress);
            }
            // Updated even when nothing was forwarded, so the next update needs a percent above
            // the one just computed.
            lastPercent = percent;
        }
    }
}
