/*
 * Runs the favorites lookup for one patron and record through a FavoritesServices proxy built on
 * ApiClient's default Retrofit instance.
 */
package velvitro.reader.favorites.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.favorites.model.network.item.FavoriteItem;
import velvitro.reader.library.model.network.LibraryNetworkClient;
import velvitro.reader.utils.network.ApiClient;

public class FavoritesServiceFactory {

    private final ApiClient retrofit;

    public FavoritesServiceFactory() {
        this.retrofit = ApiClient.getInstance();
        new LibraryNetworkClient();
    }

    /**
     * A new proxy is created for each request.
     */
    private FavoritesServices createService() {
        return retrofit.getDefaultRetrofit().create(FavoritesServices.class);
    }

    public Single<List<FavoriteItem>> checkFavorite(String patronId, String recordId) {
        // recordId is sent as the resourceId query parameter; the Single emits the returned list
        // or the request's error.
        return createService().isFavorite(patronId, recordId);
    }

}
