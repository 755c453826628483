/*
 * Declares the Retrofit calls for a patron's favorites: paged listing, lookup by resource, removal
 * and addition, each emitting its parsed result once through an RxJava Single.
 */
package velvitro.reader.favorites.model.network;

import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.favorites.model.network.item.FavoriteItem;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FavoritesServices {

    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Single<List<FavoriteItem>> getFavoritesList(@Path("userId") String userId,
                                             @Query("limit") String limit, @Query("offset") String offset);

    /**
     * Same endpoint as the list call, sent with resourceId instead of limit and offset.
     */
    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Single<List<FavoriteItem>> isFavorite(@Path("userId") String userId, @Query("resourceId") String recordId);

    @DELETE("/opac/api/v2/patrons/{userId}/favorites")
    Single<List<FavoriteItem>> deleteFavoritesList(
        @Path("userId") String userId,
        @Query("resourceId") String recordId
    );

    /**
     * Form-encoded, so each map entry becomes one field of the request body.
     */
    @POST("/opac/api/v2/patrons/{userId}/favorites")
    @FormUrlEncoded
    Single<FavoriteItem> postFavorite(
        @Path("userId") String userId,
        @FieldMap Map<String, String> params
    );

}
