// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class AudioEngineModule {
    private final AudioEngineConfig config;

    public AudioEngineModule(AudioEngineConfig config) {
        this.config = config;
    }

    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Session-Key", config.sessionId()).build()))
                .build();
    }

    Retrofit provideRetrofit(OkHttpClient client, Moshi moshi) {
        return new Retrofit.Builder().baseUrl(config.apiUrl()).client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    }

    AudioEngineService provideAudioEngineService(Retrofit retrofit) { return retrofit.create(AudioEngineService.class); }
    AudioEngineConfig provideEngineConfig() { return config; }
}
