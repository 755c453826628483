/*
 * Declares the Retrofit endpoints for purchase suggestions, and each returns an rx Single. Three
 * list catalog records, two look up suggestion counts and library availability for a comma-joined
 * list of ids, and three read, add or delete one user's suggestions.
 */
package velvitro.reader.suggestPurchase.model.network;

import java.util.HashMap;
import java.util.List;

import rx.Single;

import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.suggestPurchase.model.network.entity.SuggestionRecord;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SuggestionService {

    @GET("/opac/api/v2/records?order=relevance&exact=false&faceted=true&oplace=true")
    Single<SearchResponse> requestSuggestionList(@Query("offset") int offset,
                                 @Query("limit") int limit,
                                 @Query("facets") String searchOption,
                                 @Query("query") String searchKey);

    @GET("/opac/api/v2/records?order=relevance&exact=false&faceted=true&oplace=true")
    Single<SearchResponse> requestSuggestionList(@Query("offset") int offset,
                                                    @Query("limit") int limit);

    /**
     * Sends the text as collectionId and has neither exact nor oplace.
     */
    @GET("/opac/api/v2/records?order=relevance&faceted=true")
    Single<SearchResponse> requestSuggestionListCheckout(@Query("offset") int offset,
                                                            @Query("limit") int limit,
                                                            @Query("facets") String searchOption,
                                                            @Query("collectionId") String searchKey);

    /**
     * Returns a raw HashMap that the caller reads as record id to count. Response is kept so the
     * caller can check for a null body.
     */
    @GET("/opac/api/v2/suggestions")
    Single<Response<HashMap>> requestSuggestionRecord(@Query("recordId") String recordsIds);

    @GET("/opac/api/v2/suggestions/check")
    Single<Response<HashMap>> requestSuggestionCheck(@Query("isbn") String isbnList);

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    Single<List<SuggestionRecord>> requestSuggestionUser(@Path("userId") String userId);

    /**
     * The record is sent as the JSON body, and the server's copy, with its id, comes back.
     */
    @POST("/opac/api/v2/patrons/{userId}/suggestions")
    Single<SuggestionRecord> requestAddSuggest(@Path("userId") String userId,
                                              @Body SuggestionRecord suggestionRecord);

    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    Single<SuggestionRecord> deleteAddSuggest(@Path("userId") String userId,
                                             @Path("id") String recordId);

}
