package velvitro.reader.library.model.network;

import retrofit2.Retrofit;

import velvitro.reader.utils.network.ApiClient;

/** The Retrofit client of the library's loan endpoints, on the configured library URL. */
public class LibraryNetworkClient {
    private final Retrofit retrofit;

    /**
     * Uses ApiClient's default Retrofit, fetched once when this client is built.
     */
    public LibraryNetworkClient() {
        retrofit = ApiClient.getInstance().getRetrofit();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
