// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioEngineModule_ProvideAudioEngineServiceFactory implements Factory<AudioEngineService> {
    private final AudioEngineModule module;
    private final Provider<Retrofit> retrofit;
    private AudioEngineModule_ProvideAudioEngineServiceFactory(AudioEngineModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    @Override
    public AudioEngineService get() {
        // There is no null check here, unlike Dagger's factories, which throw NullPointerException
        // on a null @Provides result.
        return module.provideAudioEngineService(retrofit.get());
    }

    public static AudioEngineModule_ProvideAudioEngineServiceFactory create(AudioEngineModule module, Provider<Retrofit> retrofit) {
        return new AudioEngineModule_ProvideAudioEngineServiceFactory(module, retrofit);
    }
}
