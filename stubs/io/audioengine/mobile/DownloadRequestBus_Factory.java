// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import dagger.internal.Factory;

public final class DownloadRequestBus_Factory implements Factory<DownloadRequestBus> {
    @Override
    public DownloadRequestBus get() {
        return new DownloadRequestBus();
    }

    public static DownloadRequestBus_Factory create() {
        return new DownloadRequestBus_Factory();
    }
}
