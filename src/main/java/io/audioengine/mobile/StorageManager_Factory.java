/*
 * Builds StorageManager instances from providers of a Context, a download event bus and the
 * persistence engine. The get method pulls a value from each provider on every call and passes
 * them to the constructor in that order, producing a new manager each time. The create method
 * wraps the providers, and newInstance builds straight from values already in hand.
 */
package io.audioengine.mobile;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageManager_Factory implements Factory<StorageManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DownloadEventBus> downloadEventBusProvider;

  private final Provider<PersistenceEngine> persistenceEngineProvider;

  public StorageManager_Factory(
      Provider<Context> contextProvider,
      Provider<DownloadEventBus> downloadEventBusProvider,
      Provider<PersistenceEngine> persistenceEngineProvider) {
    this.contextProvider = contextProvider;
    this.downloadEventBusProvider = downloadEventBusProvider;
    this.persistenceEngineProvider = persistenceEngineProvider;
  }

  @Override
  public StorageManager get() {
    return new StorageManager(contextProvider.get(), downloadEventBusProvider.get(), persistenceEngineProvider.get());
  }

  public static StorageManager_Factory create(
      Provider<Context> contextProvider,
      Provider<DownloadEventBus> downloadEventBusProvider,
      Provider<PersistenceEngine> persistenceEngineProvider) {
    return new StorageManager_Factory(contextProvider, downloadEventBusProvider, persistenceEngineProvider);
  }

  public static StorageManager newInstance(Context context, DownloadEventBus downloadEventBus, PersistenceEngine persistenceEngine) {
    return new StorageManager(context, downloadEventBus, persistenceEngine);
  }
}
