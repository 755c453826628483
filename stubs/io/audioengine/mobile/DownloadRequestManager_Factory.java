// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadRequestManager_Factory implements Factory<DownloadRequestManager> {
    private final Provider<Context> context;
    private final Provider<PersistenceEngine> persistence;
    private final Provider<AudioEngineService> service;
    private final Provider<StorageManager> storage;
    private final Provider<DownloadEventBus> events;
    private final Provider<DownloadQueue> queue;
    private DownloadRequestManager_Factory(Provider<Context> context, Provider<PersistenceEngine> persistence, Provider<AudioEngineService> service, Provider<StorageManager> storage, Provider<DownloadEventBus> events, Provider<DownloadQueue> queue) {
        this.context = context;
        this.persistence = persistence;
        this.service = service;
        this.storage = storage;
        this.events = events;
        this.queue = queue;
    }

    @Override
    public DownloadRequestManager get() {
        return new DownloadRequestManager(context.get(), persistence.get(), service.get(), storage.get(), events.get(), queue.get());
    }

    public static DownloadRequestManager_Factory create(Provider<Context> context, Provider<PersistenceEngine> persistence, Provider<AudioEngineService> service, Provider<StorageManager> storage, Provider<DownloadEventBus> events, Provider<DownloadQueue> queue) {
        return new DownloadRequestManager_Factory(context, persistence, service, storage, events, queue);
    }
}
