// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import dagger.internal.Factory;

public final class DownloadQueue_Factory implements Factory<DownloadQueue> {
    @Override
    public DownloadQueue get() {
        return new DownloadQueue();
    }

    public static DownloadQueue_Factory create() {
        return new DownloadQueue_Factory();
    }
}
