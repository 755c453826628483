// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

/** A running download of one request; stopping it ends the transfer at the next block. */
public class Download {
    final DownloadRequest request;
    private volatile boolean running = true;

    Download(DownloadRequest request) {
        this.request = request;
    }

    boolean isRunning() {
        return running;
    }

    void stop() {
        running = false;
    }
}
