// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioEngineModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final AudioEngineModule module;
    private final Provider<OkHttpClient> client;
    private final Provider<Moshi> moshi;
    private AudioEngineModule_ProvideRetrofitFactory(AudioEngineModule module, Provider<OkHttpClient> client, Provider<Moshi> moshi) {
        this.module = module;
        this.client = client;
        this.moshi = moshi;
    }

    @Override
    public Retrofit get() {
        // Returns a null Retrofit as given, while Dagger's generated factory throws
        // NullPointerException on a null @Provides result.
        return module.provideRetrofit(client.get(), moshi.get());
    }

    public static AudioEngineModule_ProvideRetrofitFactory create(AudioEngineModule module, Provider<OkHttpClient> client, Provider<Moshi> moshi) {
        return new AudioEngineModule_ProvideRetrofitFactory(module, client, moshi);
    }
}
