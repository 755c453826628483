/*
 * Retrofit endpoints for a patron's holds. One fetches a paged list by user id, with limit and
 * offset sent as query strings; the other cancels one hold by id. Both return an RxJava Single.
 */
package velvitro.reader.holds.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.holds.model.network.dto.HoldItem;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface to suply holds service methods
 *
 */
public interface HoldsServices {

    @GET("/opac/api/v2/patrons/{userId}/holds")
    Single<List<HoldItem>> getHoldsList(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

    @POST("/opac/api/v2/holds/{holdId}/cancel")
    Single<HoldItem> cancelHold(@Path("holdId") String holdId);
}
