/*
 * Declares the OPAC record endpoints for Retrofit, each returning an RxJava 1 Single that emits
 * the parsed body once or fails. Every path starts with a slash, so Retrofit resolves it against
 * the host of the base URL and drops any path the base URL has. Form posts carry their data either
 * as one named field or as a map of fields. The exception is downloadResource, which returns a
 * plain Call with the raw body and takes the authorization header per request.
 */
package velvitro.reader.record.model.network;

import java.util.List;
import java.util.Map;

import app.core.record.domain.model.RecordItem;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Single;
import velvitro.reader.holds.model.network.dto.HoldItem;
import velvitro.reader.library.model.network.response.CheckoutResponse;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.AvailabilityInfo;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.model.network.response.PreviewData;
import velvitro.reader.record.model.network.response.Record;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.ReviewPostResult;
import velvitro.reader_kotlin.data.server.dto.author.AuthorResponse;

/** The OPAC record API: a record, its availability, content, ratings, reviews, related records, loans and holds. */
public interface RecordServices {

    @GET("/opac/api/v2/records/{recordId}")
    Single<Record> getRecord(@Path("recordId") String recordId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null patronId asks for the
     * record's availability without a patron.
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    Single<Availability> getRecordAvailability(@Path("recordId") String recordId, @Query("patronId") String patronId);

    /**
     * Same endpoint as the previous method, but filtered by one issue's date instead of by a
     * patron.
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    Single<Availability> getRecordAvailabilityIssue(@Path("recordId") String recordId, @Query("issueDate") String issueDate);

    /**
     * The type value is sent as given. Any string the server accepts selects which related list
     * comes back.
     */
    @GET("/opac/api/v2/records/{recordId}/related")
    Single<List<RecordItem>> getRecordRecomendationUser(@Path("recordId") String recordId, @Query("type") String type);

    @GET("/opac/api/v2/patrons/{patronId}/recommendations")
    Single<List<RecordItem>> getRecordRecomendation(@Path("patronId") String patronId);

    @GET("/opac/api/v2/reviews")
    Single<List<ReviewPostResult>> getReviews(@Query("recordId") String recordId);

    /**
     * A form-encoded request needs at least one field, here the author id sent as "author".
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/follow")
    Single<AuthorResponse> postFollowAuthor(@Path("patronId") String patronId, @Field("author") String authorId);

    /**
     * Unlike follow, which answers with one author, unfollow answers with a list of authors.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow")
    Single<List<AuthorResponse>> postUnFollowAuthor(@Path("patronId") String patronId, @Field("author") String authorId);

    /** Opens the record's content: its access link (the opening is kept in the patron's visualization history). */
    @GET("/opac/api/v2/records/{recordId}/info?from=record")
    Single<AvailabilityInfo> getExternalLink(@Path("recordId") String recordId);

    @GET("/opac/api/v2/records/{recordId}/physical")
    Single<PhysicalData> getPhysicalReource(@Path("recordId") String recordId);

    /**
     * The map's entries become the form body. A visit with no type query is the plain kind, unlike
     * the next two methods.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/visits")
    Single<ResponseBody> postRegisterRecordVisit(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    /**
     * The type query is fixed in the URL, and Retrofit keeps it next to the form fields in the
     * body.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/visits?type=EXTERNAL")
    Single<ResponseBody> postRegisterRecordExternal(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/visits?type=IMAGE")
    Single<ResponseBody> postRegisterRecordImage(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    /**
     * Either query may be null and is then left out, so a null issueDate asks for the whole
     * record's preview.
     */
    @GET("/opac/api/v2/records/{recordId}/preview")
    Single<PreviewData> getRecordPreview(@Path("recordId") String recordId, @Query("issueDate") String issueDate,
                                         @Query("from") String from);

    /**
     * Both this method and the next call the same URL. This one adds the isbn query for records
     * that have one.
     */
    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordDetail> getRecordRating(@Path("recordId") String recordId, @Query("isbn") String isbn,
                                         @Query("patronId") String patronId);

    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordDetail> getRecordRatingWithoutISBN(@Path("recordId") String recordId, @Query("patronId") String patronId);

    /**
     * The parameter map is sent as form fields, and its keys are whatever the caller puts in.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    Single<CheckoutResponse> checkout(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    Single<HoldItem> placeHold(@Path("recordId") String recordId, @FieldMap Map<String, String> params);

    /**
     * Returns a Call instead of a Single, so the caller must execute or enqueue it and read or
     * close the raw body. The Authorization value is sent exactly as passed.
     */
    @GET("/opac/api/v2/records/{recordId}/download")
    Call<ResponseBody> downloadResource(@Header("Authorization") String authorization, @Path("recordId") String recordId,
                                        @QueryMap Map<String, String> params);
}
