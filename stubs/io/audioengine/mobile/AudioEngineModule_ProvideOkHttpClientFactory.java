// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;

public final class AudioEngineModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final AudioEngineModule module;
    private AudioEngineModule_ProvideOkHttpClientFactory(AudioEngineModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        // Returns a null client as given, unlike Dagger's factories, which throw on null.
        return module.provideOkHttpClient();
    }

    public static AudioEngineModule_ProvideOkHttpClientFactory create(AudioEngineModule module) {
        return new AudioEngineModule_ProvideOkHttpClientFactory(module);
    }
}
