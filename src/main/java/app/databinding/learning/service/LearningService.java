/*
 * Fetches a token for the signed-in user from the library's auth endpoint and turns it into an
 * entry URL for the learning platform. The callback gets onResult with the built URL, or
 * onFallback when the request fails, the token is null or empty, or no base URL is set. setBaseUrl
 * must therefore come before requestAccess for a token to be used.
 */
package app.databinding.learning.service;

import android.net.Uri;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** Access to the library's learning platform: asks the library for a patron token to enter it with. */
public class LearningService {

    interface TokenApi {
        @GET("/opac/api/v2/auth/token/{userId}")
        Single<String> getToken(@Path("userId") String userId);
    }

    private String baseUrl = "";

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public void requestAccess(LearningCallback callback) {
        ApiClient.getInstance().getRetrofit().create(TokenApi.class)
                .getToken(PreferenceStore.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    if (token == null || token.isEmpty() || baseUrl.isEmpty()) {
                        callback.onFallback();
                    } else {
                        PreferenceStore.getInstance().setBookClubToken(token); // the platform's auth URL carries it
                        // appendQueryParameter encodes the token and joins it with ? or &,
                        // depending on whether the base URL already has a query.
                        callback.onResult(Uri.parse(baseUrl).buildUpon().appendQueryParameter("token", token).build().toString());
                    }
                }, error -> callback.onFallback());
    }
}
