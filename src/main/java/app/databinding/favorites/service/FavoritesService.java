/*
 * Asks the favorites endpoint for the signed-in user's favorites matching one record, off the main
 * thread. It reports back on the main thread through FavoritesCallback: onSuccess says whether
 * anything came back, and onError carries the failure's message.
 */
package app.databinding.favorites.service;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.favorites.model.network.FavoritesServices;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** Whether a record is among the signed-in patron's favorites, as the server keeps them. */
public class FavoritesService {

    public interface FavoritesCallback {
        void onSuccess(boolean favorite);

        void onError(String message);
    }

    public void requestFavoriteStatus(String recordId, FavoritesCallback callback) {
        // A null or empty result counts as not a favorite.
        ApiClient.getInstance().getRetrofit().create(FavoritesServices.class)
                .isFavorite(PreferenceStore.getInstance().getUserId(), recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorites -> callback.onSuccess(favorites != null && !favorites.isEmpty()),
                        error -> callback.onError(error.getLocalizedMessage()));
    }
}
