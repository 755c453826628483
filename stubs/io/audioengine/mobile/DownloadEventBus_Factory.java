// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import dagger.internal.Factory;

public final class DownloadEventBus_Factory implements Factory<DownloadEventBus> {
    @Override
    public DownloadEventBus get() {
        return new DownloadEventBus();
    }

    public static DownloadEventBus_Factory create() {
        return new DownloadEventBus_Factory();
    }
}
