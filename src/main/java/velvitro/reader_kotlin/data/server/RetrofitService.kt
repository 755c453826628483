/*
 * Declares the client's HTTP calls to the library catalogue's /opac/api/v2 endpoints as a Retrofit
 * interface, so Retrofit builds one coroutine-friendly method per request. Every method is a
 * suspend function whose reply body becomes the declared return type, so callers use it from a
 * coroutine. Most calls take the patron id as a URL path segment. Paged reads send offset and
 * limit together as query parameters. Write calls send form fields, a JSON body or only path
 * values, depending on the method.
 */
package velvitro.reader_kotlin.data.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.HashMap

import velvitro.reader_kotlin.data.server.d.Hold
import velvitro.reader_kotlin.data.server.d.VisualizationPage
import velvitro.reader_kotlin.data.server.d.Patron
import velvitro.reader_kotlin.data.server.d.CheckoutLoanDto
import velvitro.reader_kotlin.data.server.d.PurchaseSuggestion
import velvitro.reader_kotlin.data.server.d.HoldRequestDto
import velvitro.reader_kotlin.data.server.d.SearchResult
import velvitro.reader_kotlin.data.server.d.AvailabilityDto
import velvitro.reader_kotlin.data.server.d.CheckoutHistoryItem
import velvitro.reader_kotlin.data.server.d.Notification
import velvitro.reader_kotlin.data.server.d.VisualizationDto
import velvitro.reader_kotlin.data.server.dto.author.AuthorResponse
import velvitro.reader_kotlin.data.server.d.o.FollowUserListResponse
import velvitro.reader_kotlin.data.server.d.o.FollowedUserListPage
import velvitro.reader_kotlin.data.server.d.p.Favorite
import velvitro.reader_kotlin.data.server.d.p.FavoritesPage
import velvitro.reader_kotlin.data.server.d.q.PublicList
import velvitro.reader_kotlin.data.server.d.q.RecordListResultDto
import velvitro.reader_kotlin.data.server.d.q.UserList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitService {

    /**
     * The call getFavorites("p1", 20, 10) requests
     * /opac/api/v2/patrons/p1/paginated-favorites?offset=20&limit=10, and the result is one page
     * object rather than a bare list.
     */
    @GET("/opac/api/v2/patrons/{patronId}/paginated-favorites")
    suspend fun getFavorites(
        @Path("patronId") patronId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): FavoritesPage

    /**
     * This uses the same URL as deleteAllFavorites, and the resourceId query parameter is the only
     * thing that tells the two requests apart.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteFavoriteRecord(
        @Path("patronId") patronId: String,
        @Query("resourceId") resourceId: String
    ): List<Favorite>

    /**
     * The request carries no resourceId, unlike deleteFavoriteRecord, and it returns the list of
     * favorites that the server sends back.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteAllFavorites(@Path("patronId") patronId: String): List<Favorite>


    /**
     * Each entry of params becomes one form field, and the token goes in a header named exactly
     * "oauthToken".
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Header("oauthToken") oauthToken: String,
        @Path("recordId") recordId: String,
        @FieldMap params: HashMap<String, String>
    ): CheckoutLoanDto

    /**
     * This is the same checkout request as the overload above, but it carries no token header, so
     * the caller picks the overload according to whether a token is at hand.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Path("recordId") recordId: String,
        @FieldMap params: HashMap<String, String>
    ): CheckoutLoanDto

    /**
     * This overload sends its token in a header named "OAuth-Token", which is a different name
     * from the header used by postCheckoutLoan.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Header("OAuth-Token") oauthToken: String,
        @Path("recordId") recordId: String,
        @FieldMap params: HashMap<String, String>
    ): HoldRequestDto

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hold")
    suspend fun requestHold(
        @Path("recordId") recordId: String,
        @FieldMap params: HashMap<String, String>
    ): HoldRequestDto


    /**
     * Returning Response<Unit> lets the caller read the HTTP status of the reply. A failing status
     * then does not throw, as it does for the methods that return a body type.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login/forgot")
    suspend fun sendRecoverPass(@Field("identifier") identifier: String): Response<Unit>

    @GET("/opac/api/v2/patrons/{userId}")
    suspend fun getPatronsInfo(@Path("userId") userId: String): Patron

    /**
     * The method declares no return type, so any reply body is discarded, but a non-2xx status
     * still throws. The JsonObject is sent as the request body.
     */
    @POST("/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsInfo(
        @Path("userId") userId: String,
        @Body body: JsonObject
    )

    /**
     * This posts to the same config URL as postPatronsInfo, so the fields in body alone decide
     * what the server changes.
     */
    @POST("/opac/api/v2/patrons/{userId}/config")
    suspend fun postPatronsAutoAcceptHold(
        @Path("userId") userId: String,
        @Body body: JsonObject
    )

    /**
     * When profile is null, Retrofit leaves the patronId parameter out of the URL, so the
     * availability check is made without a patron.
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    suspend fun getAvailabilityRecord(
        @Path("recordId") recordId: String,
        @Query("patronId") profile: String?
    ): AvailabilityDto

    /**
     * Unlike getAvailabilityRecord, this method requires patronId and also sends an issueDate
     * value, which is passed on unchanged as a string.
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    suspend fun getAvailabilityRecordIssueDate(
        @Path("recordId") recordId: String,
        @Query("patronId") profile: String,
        @Query("issueDate") issueDate: String
    ): AvailabilityDto

    /**
     * The reply is a plain List, so no total count comes back with the page. The caller has to
     * judge whether more holds remain from the size of the list.
     */
    @GET("/opac/api/v2/patrons/{userId}/holds")
    suspend fun getHolds(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<Hold>

    @GET("/opac/api/v2/patrons/{userId}/checkouts/history")
    suspend fun getHistoryList(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<CheckoutHistoryItem>

    /**
     * The method takes no body and identifies the history entry by its two path ids. It returns
     * the updated CheckoutHistoryItem.
     */
    @PUT("/opac/api/v2/patrons/{patronId}/checkouts/{checkoutId}/hide")
    suspend fun putHideHistory(
        @Path("patronId") patronId: String,
        @Path("checkoutId") checkoutId: String
    ): CheckoutHistoryItem


    @GET("/opac/api/v2/patrons/{userId}/visualizations/history")
    suspend fun getVisualizations(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): VisualizationPage

    /**
     * The type value goes along as a query parameter beside the two path ids, and the hidden entry
     * comes back as a VisualizationDto.
     */
    @PUT("/opac/api/v2/patrons/{patronId}/visualizations/{visualizationHistoryId}/hide")
    suspend fun putVisualization(
        @Path("patronId") patronId: String,
        @Path("visualizationHistoryId") visualizationHistoryId: String,
        @Query("type") type: String
    ): VisualizationDto

    @GET("/opac/api/v2/patrons/{userId}/notifications/unread")
    suspend fun getNotificationUnreadList(@Path("userId") userId: String): List<Notification>

    @GET("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun getNotificationList(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<Notification>

    /**
     * The JsonArray is sent as the JSON request body, and the server's reply is read as a Boolean.
     */
    @POST("/opac/api/v2/patrons/{userId}/notifications/read")
    suspend fun postNotificationRead(
        @Path("userId") userId: String,
        @Body body: JsonArray?
    ): Boolean

    /**
     * This request uses PUT with a JsonArray body on the notifications collection, not DELETE, and
     * its reply is read as a Boolean.
     */
    @PUT("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun deleteNotifications(
        @Path("userId") userId: String,
        @Body body: JsonArray?
    ): Boolean

    /**
     * The nc value goes in the query string, and the reply body is read directly as a String.
     */
    @GET("/opac/api/v2/auth/token/{userId}")
    suspend fun getBookClubToken(
        @Path("userId") userId: String,
        @Query("nc") nc: String
    ): String

    /**
     * The hold is addressed only by its own id with no patron in the path, and the cancelled Hold
     * is returned.
     */
    @POST("/opac/api/v2/holds/{holdId}/cancel")
    suspend fun cancelHold(
        @Path("holdId") holdId: String
    ): Hold

    /**
     * The code is sent as a query parameter of a GET request. No result is returned, so only a
     * failing status shows up, as a thrown exception.
     */
    @GET("/opac/api/v2/code/validate")
    suspend fun notifyValidateCode(
        @Query("code") code: String
    )

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    suspend fun getPurchaseSuggestions(@Path("userId") userId: String): List<PurchaseSuggestion>

    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    suspend fun deletePurchaseSuggestion(
        @Path("userId") userId: String,
        @Path("id") id: Int
    ): PurchaseSuggestion

    /**
     * Each entry of params becomes a form field posted to the given list, and listId is inserted
     * into the path as a number.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/lists/{listId}")
    suspend fun postRecordToList(
        @Path("patronsId") patronsId: String,
        @Path("listId") listId: Int,
        @FieldMap params: HashMap<String, String>
    ): RecordListResultDto

    /**
     * All three ids are path segments, so listId 3 and recordId 42 give .../lists/3/42.
     */
    @DELETE("/opac/api/v2/patrons/{patronsId}/lists/{listId}/{recordId}")
    suspend fun deleteRecordFromList(
        @Path("patronsId") patronsId: String,
        @Path("listId") listId: Int,
        @Path("recordId") recordId: Int
    ): RecordListResultDto

    /**
     * The map values are typed Any, and each value is turned into its string form when it becomes
     * a form field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists")
    suspend fun postUserList(
        @Path("patronId") patronId: String,
        @FieldMap params: HashMap<String, Any>
    ): UserList

    @FormUrlEncoded
    @PUT("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun putUserList(
        @Path("patronId") patronId: String,
        @Path("listId") listId: Int,
        @FieldMap params: HashMap<String, Any>
    ): UserList

    @DELETE("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun deleteUserList(
        @Path("patronId") patronId: String,
        @Path("listId") listId: Int
    ): UserList

    @GET("/opac/api/v2/lists/{listId}")
    suspend fun getList(@Path("listId") listId: Int): UserList

    /**
     * This call is a POST even though it reads data. Paging goes in the query string and the
     * JsonArray goes in the body.
     */
    @POST("/opac/api/v2/lists")
    suspend fun getPublicList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Body body: JsonArray?
    ): PublicList

    @GET("/opac/api/v2/patrons/{userId}/lists")
    suspend fun getUserLists(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<UserList>

    @GET("/opac/api/v2/patrons/{patronId}/authors/followed")
    suspend fun getFollowedAuthors(@Path("patronId") patronId: String): List<AuthorResponse>

    /**
     * Unlike getUserLists, this method returns a page object instead of a bare list.
     */
    @GET("/opac/api/v2/patrons/{patronId}/lists/followed")
    suspend fun getFollowedUserList(
        @Path("patronId") patronId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): FollowedUserListPage

    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow-all")
    suspend fun postUnFollowAllAuthors(@Path("patronId") patronId: String): List<AuthorResponse>

    @POST("/opac/api/v2/patrons/{patronId}/lists/unfollow-all")
    suspend fun postUnFollowAllUserList(@Path("patronId") patronId: String): List<FollowUserListResponse>

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/follow")
    suspend fun postFollowAuthor(
        @Path("patronId") patronId: String,
        @Field("author") author: String
    ): AuthorResponse

    /**
     * Retrofit repeats the "author" field once for each element of the list, so ["a","b"] is sent
     * as author=a&author=b.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow")
    suspend fun postUnFollowAuthor(
        @Path("patronId") patronId: String,
        @Field("author") author: List<String>
    ): List<AuthorResponse>

    /**
     * The listId is sent as a form field rather than in the path. postFollowUserList below sends
     * it the same way.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists/unfollow")
    suspend fun postUnFollowUserList(
        @Path("patronId") patronId: String,
        @Field("listId") listId: Int
    ): FollowUserListResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists/follow")
    suspend fun postFollowUserList(
        @Path("patronId") patronId: String,
        @Field("listId") listId: Int
    ): FollowUserListResponse

    @GET("/opac/api/v2/records?showExperiences=true")
    suspend fun getSearchByFilter(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("order") order: String,
        @Query("facets") facets: String,
        @Query("lists") lists: Boolean,
        @Query("faceted") faceted: Boolean,
        @Query("patronId") profile: String?
    ): SearchResult
}
