package velvitro.reader.utils.network.download;

import j.v;

public interface ProgressListener {

    /**
     * Reports how many bytes of a response body have been read so far.
     */
    void onProgress(long fileBytes, v contentType, long fileTotalSize, boolean done);
}
