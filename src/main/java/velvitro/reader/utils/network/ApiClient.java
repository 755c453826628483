package velvitro.reader.utils.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import velvitro.reader.utils.PreferenceStore;

/** Builds the Retrofit clients of the app's services: one per base URL, sharing one OkHttp client. */
public class ApiClient {

    /**
     * Created lazily under the lock of getInstance; there is one per process.
     */
    private static ApiClient instance;

    /**
     * Shared by every Retrofit client, so all services use one connection pool and the same
     * limits: 30 s to connect, 60 s per read or write.
     */
    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Keyed by the URL exactly as passed: "x" and "x/" give two clients. Only touched inside the
     * synchronized getRetrofit.
     */
    private final Map<String, Retrofit> clients = new HashMap<>();

    private ApiClient() {
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** A new Retrofit client for the given base URL. */
    public Retrofit buildRetrofit(String baseUrl) {
        // Retrofit rejects a base URL without a trailing "/", so one is added. Each call builds a
        // new client; only getRetrofit caches.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** The (cached) Retrofit client for the given base URL. */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        // The lock keeps two threads from building and caching two clients for one URL.
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            retrofit = buildRetrofit(baseUrl);
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public Retrofit baseUrl(String baseUrl) {
        return getRetrofit(baseUrl);
    }

    /** The client of the library the user is working with. */
    public Retrofit getRetrofit() {
        // Reads the library URL on each call, so switching libraries picks another cached client
        // without rebuilding.
        return getRetrofit(PreferenceStore.getInstance().getLibraryUrl());
    }

    public Retrofit getDefaultRetrofit() {
        return getRetrofit();
    }
}
