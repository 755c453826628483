package velvitro.reader.utils.network.download;

import okhttp3.MediaType;

/**
 * Called on every read of a response body, including the last one at end of stream.
 */
public interface ProgressListener {

    /**
     * Reports how many bytes of a response body have been read so far.
     */
    void onProgress(long fileBytes, MediaType contentType, long fileTotalSize, boolean done);
}
