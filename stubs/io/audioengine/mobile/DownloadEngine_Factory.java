// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadEngine_Factory implements Factory<DownloadEngine> {
    private final Provider<Context> context;
    private final Provider<PersistenceEngine> persistence;
    private final Provider<DownloadRequestManager> manager;
    private final Provider<DownloadRequestBus> bus;
    private final Provider<StorageManager> storage;
    private DownloadEngine_Factory(Provider<Context> context, Provider<PersistenceEngine> persistence, Provider<DownloadRequestManager> manager, Provider<DownloadRequestBus> bus, Provider<StorageManager> storage) {
        this.context = context;
        this.persistence = persistence;
        this.manager = manager;
        this.bus = bus;
        this.storage = storage;
    }

    @Override
    public DownloadEngine get() {
        return new DownloadEngine(context.get(), persistence.get(), manager.get(), bus.get(), storage.get());
    }

    public static DownloadEngine_Factory create(Provider<Context> context, Provider<PersistenceEngine> persistence, Provider<DownloadRequestManager> manager, Provider<DownloadRequestBus> bus, Provider<StorageManager> storage) {
        return new DownloadEngine_Factory(context, persistence, manager, bus, storage);
    }
}
