/*
 * Retrofit contract for the library catalogue API. It covers loans (checkout, renew, return and
 * listing), record details and streaming info, holds, and fetching HTML files from any URL. Each
 * call returns an rx Single that emits one parsed response or an error. Checkout, renew and hold
 * each have a second overload that sends a token in an OAuth-Token header.
 */
package velvitro.reader.library.model.network;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Single;

import velvitro.reader.holds.model.network.dto.HoldItem;
import velvitro.reader.domain.Checkout;
import velvitro.reader.library.model.network.entity.CheckoutActionResponse;
import velvitro.reader.library.model.network.entity.LoanStream;
import velvitro.reader.library.model.network.entity.LoanStreamItem;
import velvitro.reader.library.model.network.entity.RecordInformation;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LibraryNetworkService {

    /**
     * The options entries are sent as form fields in the POST body, and Retrofit URL-encodes the
     * recordId path segment.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    Single<Checkout> requestCheckout(@Path("recordId") String recordId, @FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    Single<Checkout> requestCheckout(@Header("OAuth-Token") String token, @Path("recordId") String recordId, @FieldMap Map<String, String> options);

    /**
     * patronId goes in the form body rather than the URL, and encoded = false lets Retrofit
     * URL-encode it.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    Single<CheckoutActionResponse> postCheckoutRenew(@Field(value = "patronId", encoded = false) String patronId, @Path("checkoutId") String checkoutId);

    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    Single<CheckoutActionResponse> postCheckoutRenew(@Header("OAuth-Token") String token, @Field(value = "patronId", encoded = false) String patronId, @Path("checkoutId") String checkoutId);

    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/return")
    Single<CheckoutActionResponse> postCheckoutReturn(@Field(value = "patronId", encoded = false) String patronId, @Path("checkoutId") String checkoutId);

    /**
     * Same endpoint as getLoanByRecordId; only the query differs, patronId here and recordId
     * there. A null query value is left out of the URL.
     */
    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    Single<List<Checkout>> getActiveLoans(@Path("userId") String userId,
                                              @Query("patronId") String patronId);

    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    Single<List<Checkout>> getLoanByRecordId(@Path("userId") String userId,
                                                 @Query("recordId") String recordId);

    @GET("/opac/api/v2/records/{recordId}")
    Single<RecordInformation> getLoanInformation (@Path("recordId") String recordId);

    /**
     * Each map entry becomes a query parameter, so the caller chooses the format and any other
     * filters.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    Single<LoanStream> getLoanStream (@Path("recordId") String recordId, @QueryMap Map<String, String> map);

    /**
     * The format is fixed in the path string. These three variants return a list of stream items,
     * whereas getLoanStream returns a single LoanStream.
     */
    @GET("/opac/api/v2/records/{recordId}/info?format=AUDIO_OCS")
    Single<List<LoanStreamItem>> getLoanStreamAudio (@Path("recordId") String recordId);

    @GET("/opac/api/v2/records/{recordId}/info?format=IMAGE")
    Single<List<LoanStreamItem>> getLoanStreamImage (@Path("recordId") String recordId);

    @GET("/opac/api/v2/records/{recordId}/info?format=VIDEO_OCS")
    Single<List<LoanStreamItem>> getLoanStreamVideo (@Path("recordId") String recordId);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldItem> requestHold(@Path("recordId") String recordId, @FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldItem> requestHold(@Header("OAuth-Token") String token, @Path("recordId") String recordId, @FieldMap Map<String, String> options);

    /**
     * url replaces the base URL for this call. The three query values are appended to it, and any
     * null one is left out.
     */
    @GET
    Single<JsonObject> getHTMLfiles(@Url String url, @Query("format") String format,
                                        @Query("redirect") String redirect,
                                        @Query("extractUrl") String extractUrl);
}
