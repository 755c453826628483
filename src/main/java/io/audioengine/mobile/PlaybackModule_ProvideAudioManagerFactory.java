/*
 * Exposes the module's audio-manager lookup as an injectable factory: get takes a Context from its
 * provider on each call and hands it, with the module, to the static provide method.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final PlaybackModule module;

  private final Provider<Context> contextProvider;

  public PlaybackModule_ProvideAudioManagerFactory(PlaybackModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(module, contextProvider.get());
  }

  public static PlaybackModule_ProvideAudioManagerFactory create(PlaybackModule module, Provider<Context> contextProvider) {
    return new PlaybackModule_ProvideAudioManagerFactory(module, contextProvider);
  }

  public static AudioManager provideAudioManager(PlaybackModule instance, Context context) {
    // A null lookup result is rejected with a NullPointerException carrying this message, so get
    // never returns null.
    return Preconditions.checkNotNull(instance.provideAudioManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
