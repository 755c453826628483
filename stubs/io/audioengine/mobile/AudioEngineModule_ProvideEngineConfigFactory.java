// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import dagger.internal.Factory;

public final class AudioEngineModule_ProvideEngineConfigFactory implements Factory<AudioEngineConfig> {
    private final AudioEngineModule module;
    private AudioEngineModule_ProvideEngineConfigFactory(AudioEngineModule module) {
        this.module = module;
    }

    @Override
    public AudioEngineConfig get() {
        // Returns a null config as given, unlike Dagger's factories, which throw on null.
        return module.provideEngineConfig();
    }

    public static AudioEngineModule_ProvideEngineConfigFactory create(AudioEngineModule module) {
        return new AudioEngineModule_ProvideEngineConfigFactory(module);
    }
}
