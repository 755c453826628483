package velvitro.reader_kotlin.data.server.datasource

import app.data.mappers.toAvailability
import app.data.mappers.toDomain
import app.data.preferences.HandlePreferences
import app.reader.api.RemoteService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import velvitro.reader.domain.Availability
import velvitro.reader.domain.Checkout
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Article
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PatronInfo
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.favorites.FavoritesPage
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.domain.lists.ListsPage
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.domain.search.SearchResult
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.data.server.LibraryServer

/**
 * Keeps no state of its own besides the two injected dependencies, so the patron id and token are
 * read fresh on every call and a change in preferences takes effect on the next request.
 */
class RetrofitDataSource(
    private val retrofitDb: LibraryServer,
    private val handlePreferences: HandlePreferences
) : RemoteService {

    /**
     * offset and limit pass straight through for paging, and only the response's items field is
     * mapped, so any other fields of the page are dropped.
     */
    override suspend fun getVisualizations(offset: Int, limit: Int): List<DomainItem> =
        retrofitDb.service.getVisualizations(handlePreferences.patronId, offset, limit)
            .items.map { it.toDomain() }

    /**
     * Despite its name, this calls putVisualization with the record and visualization type and
     * returns the single mapped item from that response.
     */
    override suspend fun deleteVisualization(recordId: String, visualizationType: String): DomainItem =
        retrofitDb.service.putVisualization(handlePreferences.patronId, recordId, visualizationType)
            .toDomain()

    /**
     * Chooses the endpoint by issueDate: "" calls the record-level availability endpoint, while a
     * value such as "2020-01" is sent as an extra argument to the issue-date endpoint.
     */
    override suspend fun getAvailability(recordId: String, issueDate: String): Availability {
        return if(issueDate.isEmpty()) {
            retrofitDb.service.getAvailabilityRecord(recordId,handlePreferences.patronId)
                .toAvailability()
        }else{
            retrofitDb.service.getAvailabilityRecordIssueDate(recordId,handlePreferences.patronId,issueDate)
                .toAvailability()
        }
    }

    /**
     * The service list has nullable elements, and the !! means a single null entry throws
     * NullPointerException and fails the whole call instead of being skipped.
     */
    override suspend fun getHolds(offset: Int, limit: Int): List<Hold> =
        retrofitDb.service.getHolds(handlePreferences.patronId, offset, limit).map { it!!.toDomain() }

    override suspend fun cancelHolds(holdId: String): Hold =
        retrofitDb.service.cancelHold(holdId).toDomain()

    /**
     * Gson turns a List<String> into a JsonArray, so the cast holds, e.g. ["a","b"] for two ids;
     * the Boolean result comes straight from the service.
     */
    override suspend fun markNotificationsRead(notificationIds: List<String>): Boolean =
        retrofitDb.service.postNotificationRead(handlePreferences.patronId,
            Gson().toJsonTree(notificationIds) as JsonArray)

    /**
     * Same JsonArray body as markNotificationsRead, sent to the delete endpoint for the stored
     * patron.
     */
    override suspend fun deleteNotifications(notificationIds: List<String>): Boolean =
        retrofitDb.service.deleteNotifications(handlePreferences.patronId,
            Gson().toJsonTree(notificationIds) as JsonArray)

    override suspend fun getNotificationsUnread(): List<Notification> =
        retrofitDb.service.getNotificationUnreadList(handlePreferences.patronId).map { it.toDomain() }

    override suspend fun getNotifications(offset: Int, limit: Int): List<Notification> =
        retrofitDb.service.getNotificationList(handlePreferences.patronId, offset, limit).map { it.toDomain() }

    /**
     * Hides the entry through putHideHistory and returns the checkout the server sends back.
     */
    override suspend fun deleteHistory(recordId: String): Checkout =
        retrofitDb.service.putHideHistory(handlePreferences.patronId, recordId).toDomain()

    override suspend fun getHistoryList(offset: Int, limit: Int): List<Checkout> =
        retrofitDb.service.getHistoryList(handlePreferences.patronId, offset, limit).map { it.toDomain() }

    /**
     * Unlike the history and notification calls, the user-list calls take patronId as an argument
     * instead of reading it from preferences.
     */
    override suspend fun getUserLists(patronId: String, offset: Int, limit: Int): List<UserList> =
        retrofitDb.service.getUserLists(patronId, offset, limit).map { it.toDomain() }

    /**
     * The response wraps the list, so only its userList field is mapped.
     */
    override suspend fun postFollowUserList(patronId: String, listId: Int): UserList =
        retrofitDb.service.postFollowUserList(patronId, listId).userList.toDomain()

    /**
     * Sends the unfollow through postUnFollowUserList and maps the wrapped userList, as
     * postFollowUserList does.
     */
    override suspend fun deleteUnFollowUserList(patronId: String, listId: Int): UserList =
        retrofitDb.service.postUnFollowUserList(patronId, listId).userList.toDomain()

    /**
     * Each page item wraps a userList, and only that inner list is mapped.
     */
    override suspend fun getFollowedUserLists(patronId: String, offset: Int, limit: Int): List<UserList> =
        retrofitDb.service.getFollowedUserList(patronId, offset, limit).items.map { it.userList.toDomain() }

    /**
     * filters is serialized to a JsonArray, so an empty list is sent as [].
     */
    override suspend fun getPublicList(
        offset: Int,
        limit: Int,
        filters: List<String>,
    ): ListsPage = retrofitDb.service.getPublicList(
        offset,
        limit,
        Gson().toJsonTree(filters) as JsonArray
    ).toDomain()

    // region User Lists
    override suspend fun getList(listId: Int): UserList =
        retrofitDb.service.getList(listId).toDomain()

    /**
     * Uses the same four body keys as putUserList, but a new list always gets selectedCoverIdx 0.
     */
    override suspend fun postUserList(
        patronId: String, name: String, description: String, isPrivate: Boolean
    ): UserList = retrofitDb.service.postUserList(patronId, HashMap<String, Any>().apply {
        put("listName", name)
        put("listDescription", description)
        put("privateList", isPrivate)
        put("selectedCoverIdx", 0)
    }).toDomain()

    override suspend fun deleteUserList(patronId: String, listId: Int): UserList =
        retrofitDb.service.deleteUserList(patronId, listId).toDomain()

    /**
     * The body carries only resourceId, taken from recordId.
     */
    override suspend fun postRecordToList(
        patronId: String, listId: Int, recordId: String
    ): ListDeleteResult =
        retrofitDb.service.postRecordToList(patronId, listId, HashMap<String, String>().apply {
            put("resourceId", recordId)
        }).toDomain()

    /**
     * recordIndex is a position within the list, not a record id, and goes to the service
     * unchanged.
     */
    override suspend fun deleteRecordFromList(
        patronId: String, listId: Int, recordIndex: Int
    ): ListDeleteResult =
        retrofitDb.service.deleteRecordFromList(patronId, listId, recordIndex).toDomain()

    /**
     * All four fields are sent on every update, so a caller changing one of them must still pass
     * the current values of the rest.
     */
    override suspend fun putUserList(
        patronId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserList =
        retrofitDb.service.putUserList(patronId, listId, HashMap<String, Any>().apply {
            put("listName", listName)
            put("listDescription", listDescription)
            put("privateList", privateList)
            put("selectedCoverIdx", selectedCoverIdx)
        }).toDomain()

    // endregion

    override suspend fun getPatronsInfo(patronId: String): PatronInfo =
        retrofitDb.service.getPatronsInfo(patronId).toDomain()

    /**
     * The service response is ignored; setLocale, setShowRecommendations, setTermsAccepted and
     * changePassword all post to postPatronsInfo with differently shaped JsonObjects.
     */
    override suspend fun setLocale(locale: String) {
        retrofitDb.service.postPatronsInfo(
            handlePreferences.patronId, JsonObject().apply {
                addProperty("locale", locale)
            }
        )
    }

    override suspend fun setAutoAcceptHolds(enabled: Boolean) {
        retrofitDb.service.postPatronsAutoAcceptHold(
            handlePreferences.patronId, JsonObject().apply {
                // autoAcceptHolds is sent as the string "true" or "false", whereas
                // showRecommendations and termsAccepted below are sent as JSON booleans.
                addProperty("autoAcceptHolds", enabled.toString())
            }
        )
    }

    /**
     * Passes the code straight through and discards any response.
     */
    override suspend fun notifyValidateCode(code: String) {
        retrofitDb.service.notifyValidateCode(code)
    }

    override suspend fun setShowRecommendations(enabled: Boolean) {
        retrofitDb.service.postPatronsInfo(
            handlePreferences.patronId, JsonObject().apply {
                addProperty("showRecommendations", enabled)
            }
        )
    }

    /**
     * Uses the patronId argument rather than the stored one.
     */
    override suspend fun setTermsAccepted(accepted: Boolean, patronId: String) {
        retrofitDb.service.postPatronsInfo(
            patronId, JsonObject().apply {
                addProperty("termsAccepted", accepted)
            }
        )
    }

    override suspend fun changePassword(
        newPassword: String,
        currentPassword: String,
        patronId: String,
        session: String,
    ) {
        // The current and new password and the session all travel in the JsonObject body of the
        // same postPatronsInfo call.
        retrofitDb.service.postPatronsInfo(
            patronId,
            JsonObject().apply {
                addProperty("currentPassword", currentPassword)
                addProperty("newPassword", newPassword)
                addProperty("session", session)
            },
        )
    }

    override suspend fun unFollowAllAuthors(patronId: String): List<FollowedAuthor> =
        retrofitDb.service.postUnFollowAllAuthors(patronId).map { it.toDomain() }

    /**
     * authorIds goes to the service as a plain list, not converted to a JsonArray as the
     * notification ids are.
     */
    override suspend fun unFollowAuthor(patronId: String, authorIds: List<String>): List<FollowedAuthor> =
        retrofitDb.service.postUnFollowAuthor(
            patronId,
            authorIds
        ).map { it.toDomain() }

    override suspend fun getFollowedAuthors(patronId: String): List<FollowedAuthor> =
        retrofitDb.service.getFollowedAuthors(patronId).map { it.toDomain() }

    /**
     * The only method here that checks the HTTP response itself instead of mapping a body.
     */
    override suspend fun sendRecoverPassword(email: String) {
        retrofitDb.service.sendRecoverPass(email).run {
            if (!this.isSuccessful) {
                // A non-successful response becomes a ResponseException built from the request URL
                // and the error body text.
                throw ResponseException(this.raw().request().url().toString(),
                    this.errorBody()?.string(),
                    this.errorBody()?.string()
                )
            }
        }
    }

    /**
     * Returns the favorites list from the delete response, mapped item by item.
     */
    override suspend fun deleteFavorite(patronId: String, recordId: String): List<Favorite> =
        retrofitDb.service.deleteFavoriteRecord(patronId, recordId).map { it.toDomain() }

    override suspend fun getFavorites(patronId: String, offset: Int, limit: Int): FavoritesPage =
        retrofitDb.service.getFavorites(patronId, offset, limit).toDomain()

    override suspend fun deleteAllFavorites(patronId: String): List<Favorite> =
        retrofitDb.service.deleteAllFavorites(patronId).map { it.toDomain() }

    /**
     * Builds the form params, then sends them with or without the stored access token.
     */
    override suspend fun checkoutLoan(
        recordId: String, issueDate: String?, from: String
    ): Article {
        val params = HashMap<String, String>()
        // Read once, so the null check and the token use below see the same value.
        val refreshToken = handlePreferences.refreshToken
        params.apply {
            // A null or empty issueDate leaves the key out, e.g. issueDate "" yields only patronId
            // and from.
            issueDate?.takeIf { it.isNotEmpty() }?.let { date ->
                put("issueDate", date)
            }
            put("patronId", handlePreferences.patronId)
            put("from", from)
        }
        // Send the stored access token when there is one
        return if (refreshToken != null) {
            // The accessToken field of the stored token object is passed as the first argument of
            // the token overload.
            retrofitDb.service.postCheckoutLoan(refreshToken.accessToken, recordId, params).toDomain()
        } else {
            retrofitDb.service.postCheckoutLoan(recordId, params).toDomain()
        }
    }

    /**
     * Same token choice as checkoutLoan, but the params hold only patronId and from.
     */
    override suspend fun requestHold(recordId: String, from: String): Hold {
        val params = HashMap<String, String>()
        val refreshToken = handlePreferences.refreshToken
        params.apply {
            put("patronId", handlePreferences.patronId)
            put("from", from)
        }
        // Send the stored access token when there is one
        return if (refreshToken != null) {
            retrofitDb.service.requestHold(refreshToken.accessToken, recordId, params).toDomain()
        } else {
            retrofitDb.service.requestHold(recordId, params).toDomain()
        }
    }

    // region Purchase Suggestions
    override suspend fun getPurchaseSuggestions(patronId: String): List<PurchaseSuggestion> =
        retrofitDb.service.getPurchaseSuggestions(patronId).map { it.toDomain() }

    /**
     * Sends the suggestion's numeric id and maps the single suggestion that comes back.
     */
    override suspend fun deletePurchaseSuggestion(
        patronId: String, suggestionId: Int
    ): PurchaseSuggestion =
        retrofitDb.service.deletePurchaseSuggestion(patronId, suggestionId).toDomain()
    // endregion

    override suspend fun getSearchByFilter(
        firstResult: Int,
        maxResults: Int,
        query: String,
        filters: String,
        bookFormatSimple: Boolean,
        forceOrSearch: Boolean,
        language: String,
    ): SearchResult = retrofitDb.service.getSearchByFilter(
        firstResult, maxResults, query, filters, bookFormatSimple, forceOrSearch, language
    ).toDomain()
}
