/*
 * Builds PlaybackEngine instances for the dependency-injection graph from four providers: a
 * Context, SharedPreferences, a PlaybackRequestManager and a RequestBus. The get method pulls a
 * fresh value from every provider on each call and passes them to the constructor in that fixed
 * order. It keeps no instance of its own, so any sharing depends on the providers it was given.
 * The create method wraps the providers, and newInstance builds an engine from values already in
 * hand.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackEngine_Factory implements Factory<PlaybackEngine> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PlaybackRequestManager> requestManagerProvider;

  private final Provider<RequestBus> requestBusProvider;

  public PlaybackEngine_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PlaybackRequestManager> requestManagerProvider,
      Provider<RequestBus> requestBusProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.requestBusProvider = requestBusProvider;
  }

  @Override
  public PlaybackEngine get() {
    return new PlaybackEngine(contextProvider.get(), sharedPreferencesProvider.get(), requestManagerProvider.get(), requestBusProvider.get());
  }

  public static PlaybackEngine_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PlaybackRequestManager> requestManagerProvider,
      Provider<RequestBus> requestBusProvider) {
    return new PlaybackEngine_Factory(contextProvider, sharedPreferencesProvider, requestManagerProvider, requestBusProvider);
  }

  /**
   * The request manager is typed as Object and cast here, so passing anything other than a
   * PlaybackRequestManager throws ClassCastException when the call runs.
   */
  public static PlaybackEngine newInstance(Context context, SharedPreferences sharedPreferences, Object requestManager, RequestBus requestBus) {
    return new PlaybackEngine(context, sharedPreferences, (PlaybackRequestManager) requestManager, requestBus);
  }
}
