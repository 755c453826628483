/*
 * Builds PlaybackRequestManager instances from providers of the service, persistence engine,
 * download engine and media player. The get method asks each provider for a value on every call
 * and constructs a new manager. Because the manager's constructor subscribes to the download
 * engine's events, each new manager adds its own subscription. The create method wraps the
 * providers, and newInstance builds from ready values.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackRequestManager_Factory implements Factory<PlaybackRequestManager> {
  private final Provider<AudioEngineService> audioEngineServiceProvider;

  private final Provider<PersistenceEngine> persistenceEngineProvider;

  private final Provider<DownloadEngine> downloadEngineProvider;

  private final Provider<FindawayMediaPlayer> findawayMediaPlayerProvider;

  public PlaybackRequestManager_Factory(
      Provider<AudioEngineService> audioEngineServiceProvider,
      Provider<PersistenceEngine> persistenceEngineProvider,
      Provider<DownloadEngine> downloadEngineProvider,
      Provider<FindawayMediaPlayer> findawayMediaPlayerProvider) {
    this.audioEngineServiceProvider = audioEngineServiceProvider;
    this.persistenceEngineProvider = persistenceEngineProvider;
    this.downloadEngineProvider = downloadEngineProvider;
    this.findawayMediaPlayerProvider = findawayMediaPlayerProvider;
  }

  @Override
  public PlaybackRequestManager get() {
    return new PlaybackRequestManager(audioEngineServiceProvider.get(), persistenceEngineProvider.get(), downloadEngineProvider.get(), findawayMediaPlayerProvider.get());
  }

  public static PlaybackRequestManager_Factory create(
      Provider<AudioEngineService> audioEngineServiceProvider,
      Provider<PersistenceEngine> persistenceEngineProvider,
      Provider<DownloadEngine> downloadEngineProvider,
      Provider<FindawayMediaPlayer> findawayMediaPlayerProvider) {
    return new PlaybackRequestManager_Factory(audioEngineServiceProvider, persistenceEngineProvider, downloadEngineProvider, findawayMediaPlayerProvider);
  }

  /**
   * The media player arrives as Object and is cast, so a value of any other type throws
   * ClassCastException.
   */
  public static PlaybackRequestManager newInstance(AudioEngineService audioEngineService, PersistenceEngine persistenceEngine, DownloadEngine downloadEngine, Object findawayMediaPlayer) {
    return new PlaybackRequestManager(audioEngineService, persistenceEngine, downloadEngine, (FindawayMediaPlayer) findawayMediaPlayer);
  }
}
