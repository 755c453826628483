/*
 * Exposes the module's power-manager lookup as an injectable factory: get takes a Context from its
 * provider on each call and hands it, with the module, to the static provide method.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  public PlaybackModule_ProvidePowerManagerFactory(PlaybackModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return providePowerManager(module, contextProvider.get());
  }

  public static PlaybackModule_ProvidePowerManagerFactory create(PlaybackModule module, Provider<Context> contextProvider) {
    return new PlaybackModule_ProvidePowerManagerFactory(module, contextProvider);
  }

  public static PowerManager providePowerManager(PlaybackModule instance, Context context) {
    // A null lookup result is rejected with a NullPointerException carrying this message, so get
    // never returns null.
    return Preconditions.checkNotNull(instance.providePowerManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
