/*
 * Declares the suspending remote API. It covers paged reads of visualizations, holds,
 * notifications, checkout history, user lists, public lists and favorites, and it has calls that
 * change lists, favorites, followed authors, holds, loans and purchase suggestions. Paged reads
 * take an offset and a limit, except search, which uses firstResult and maxResults. Patron-scoped
 * calls take the patron id as a String, while list ids are Ints. The settings and account calls
 * (locale, auto-accept, recommendations, terms, password, code validation, recovery) return Unit.
 * The list, favorite, author, hold and loan calls return the affected object or collection.
 */
package app.reader.api

import velvitro.reader.domain.Article
import velvitro.reader.domain.Availability
import velvitro.reader.domain.Checkout
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PatronInfo
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.favorites.FavoritesPage
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.domain.lists.ListsPage
import velvitro.reader.domain.userlists.UserList
import velvitro.reader.domain.search.SearchResult

interface RemoteService {

    /**
     * Returns a plain List with no total count, so a caller can tell it reached the end only from
     * a short or empty page.
     */
    suspend fun getVisualizations(offset: Int, limit: Int): List<DomainItem>
    suspend fun deleteVisualization(recordId: String, visualizationType: String): DomainItem
    suspend fun getAvailability(recordId: String, issueDate: String): Availability
    suspend fun getHolds(offset: Int, limit: Int): List<Hold>
    suspend fun cancelHolds(holdId: String): Hold
    /**
     * Both notification calls take ids in bulk and report the outcome as a Boolean instead of
     * returning the changed items.
     */
    suspend fun markNotificationsRead(notificationIds: List<String>): Boolean
    suspend fun deleteNotifications(notificationIds: List<String>): Boolean
    suspend fun getNotificationsUnread(): List<Notification>
    suspend fun getNotifications(offset: Int, limit: Int): List<Notification>
    suspend fun deleteHistory(recordId: String): Checkout
    suspend fun getHistoryList(offset: Int, limit: Int): List<Checkout>
    suspend fun getUserLists(patronId: String, offset: Int, limit: Int): List<UserList>
    suspend fun postFollowUserList(patronId: String, listId: Int): UserList
    suspend fun deleteUnFollowUserList(patronId: String, listId: Int): UserList
    suspend fun getFollowedUserLists(patronId: String, offset: Int, limit: Int): List<UserList>
    /**
     * Unlike the other list reads, this one returns a ListsPage wrapper and takes its filters as a
     * list of Strings.
     */
    suspend fun getPublicList(offset: Int, limit: Int, filters: List<String>): ListsPage
    suspend fun getList(listId: Int): UserList
    suspend fun postUserList(patronId: String, name: String, description: String, isPrivate: Boolean): UserList
    suspend fun deleteUserList(patronId: String, listId: Int): UserList
    /**
     * Adding goes by a recordId String, while deleteRecordFromList takes an Int recordIndex; both
     * report a ListDeleteResult.
     */
    suspend fun postRecordToList(patronId: String, listId: Int, recordId: String): ListDeleteResult
    suspend fun deleteRecordFromList(patronId: String, listId: Int, recordIndex: Int): ListDeleteResult
    /**
     * Takes every editable field in one call: name, description, selectedCoverIdx and the privacy
     * flag.
     */
    suspend fun putUserList(
        patronId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserList

    suspend fun getPatronsInfo(patronId: String): PatronInfo
    suspend fun setLocale(locale: String)
    suspend fun setAutoAcceptHolds(enabled: Boolean)
    suspend fun notifyValidateCode(code: String)
    suspend fun setShowRecommendations(enabled: Boolean)
    suspend fun setTermsAccepted(accepted: Boolean, patronId: String)
    /**
     * newPassword comes before currentPassword. Both are Strings, so positional callers that swap
     * them still compile.
     */
    suspend fun changePassword(newPassword: String, currentPassword: String, patronId: String, session: String)
    /**
     * unFollowAuthor accepts several author ids at once. Both unfollow calls and
     * getFollowedAuthors return a List of FollowedAuthor.
     */
    suspend fun unFollowAllAuthors(patronId: String): List<FollowedAuthor>
    suspend fun unFollowAuthor(patronId: String, authorIds: List<String>): List<FollowedAuthor>
    suspend fun getFollowedAuthors(patronId: String): List<FollowedAuthor>
    suspend fun sendRecoverPassword(email: String)
    suspend fun deleteFavorite(patronId: String, recordId: String): List<Favorite>
    suspend fun getFavorites(patronId: String, offset: Int, limit: Int): FavoritesPage
    suspend fun deleteAllFavorites(patronId: String): List<Favorite>
    /**
     * issueDate is nullable here but required in getAvailability; from is a required String here
     * and in requestHold.
     */
    suspend fun checkoutLoan(recordId: String, issueDate: String?, from: String): Article
    suspend fun requestHold(recordId: String, from: String): Hold
    suspend fun getPurchaseSuggestions(patronId: String): List<PurchaseSuggestion>
    suspend fun deletePurchaseSuggestion(patronId: String, suggestionId: Int): PurchaseSuggestion
    /**
     * filters is a single String here, not a list as in getPublicList, and paging uses firstResult
     * and maxResults instead of offset and limit.
     */
    suspend fun getSearchByFilter(
        firstResult: Int,
        maxResults: Int,
        query: String,
        filters: String,
        bookFormatSimple: Boolean,
        forceOrSearch: Boolean,
        language: String
    ): SearchResult
}
