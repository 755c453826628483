/*
 * Retrofit declarations for rating a record, voting on a comment, posting a comment and deleting
 * one; every call returns an RxJava Single of the parsed response.
 */
package velvitro.reader.review.model.network;

import java.util.Map;

import rx.Single;

import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.ReviewPostResult;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReviewServices {

    /**
     * recordId fills the path, userId and rate go in the form body, and isbn is sent as a query
     * parameter; the reply is parsed as RecordDetail.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordDetail> postRecordRating(@Path("recordId") String recordId,
                                             @Field("userId") String userId,
                                             @Field("rate") int rate,
                                             @Query("isbn") String isbn);

    /**
     * Vote fields are passed as a free map and encoded as form fields, so their keys come from the
     * caller.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/comments/{commentID}/vote")
    Single<ReviewPostResult> postVote(@Path("recordId") String recordId,
                                         @Path("commentID") String commentID,
                                         @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/comments")
    Single<ReviewPostResult> postComment(@Path("recordId") String recordId,
                                         @Field("userId") String userId,
                                         @Field("comment") String comment);

    /**
     * This DELETE carries no form body, so userId travels in the query string.
     */
    @DELETE("/opac/api/v2/comments/{commentId}")
    Single<ReviewPostResult> deleteComment(@Path("commentId") String commentId,
                                           @Query("userId") String userId);
}
