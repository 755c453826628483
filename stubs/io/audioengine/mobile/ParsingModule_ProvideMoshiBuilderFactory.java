// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;

public final class ParsingModule_ProvideMoshiBuilderFactory implements Factory<Moshi.Builder> {
    private final ParsingModule module;
    private ParsingModule_ProvideMoshiBuilderFactory(ParsingModule module) {
        this.module = module;
    }

    @Override
    public Moshi.Builder get() {
        return module.provideMoshiBuilder();
    }

    public static ParsingModule_ProvideMoshiBuilderFactory create(ParsingModule module) {
        return new ParsingModule_ProvideMoshiBuilderFactory(module);
    }
}
