// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParsingModule_ProvideMoshiFactory implements Factory<Moshi> {
    private final ParsingModule module;
    private final Provider<Moshi.Builder> builder;
    private ParsingModule_ProvideMoshiFactory(ParsingModule module, Provider<Moshi.Builder> builder) {
        this.module = module;
        this.builder = builder;
    }

    @Override
    public Moshi get() {
        return module.provideMoshi(builder.get());
    }

    public static ParsingModule_ProvideMoshiFactory create(ParsingModule module, Provider<Moshi.Builder> builder) {
        return new ParsingModule_ProvideMoshiFactory(module, builder);
    }
}
