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
import velvitro.reader.domain.lists.UserList
import velvitro.reader.domain.search.SearchResult

interface RemoteService {

    suspend fun getNotifications(): List<Notification>
    suspend fun getRecordSummaries(page: Int, size: Int): List<DomainItem?>
    suspend fun getRecords(page: Int, size: Int): List<Hold>
    suspend fun setPushEnabled(enabled: Boolean)
    suspend fun getBook(id: String, formatId: String): Availability?
    suspend fun getCheckouts(size: Int, from: Int): List<Checkout?>
    suspend fun deleteAllFavorites(userId: String): List<Favorite>
    suspend fun deletePurchaseSuggestion(userId: String, recordId: Int): PurchaseSuggestion
    suspend fun deleteRecordFromList(
        userId: String,
        listId: Int,
        recordId: Int
    ): ListDeleteResult

    suspend fun deleteUserList(userId: String, listId: Int): UserList?
    suspend fun createUserList(
        userId: String,
        isPrivate: Int,
        name: String,
        mainPosition: String,
        secondaryPosition: Int,
        recommended: Boolean
    ): UserList

    suspend fun getAuthors(authorId: String, types: List<String>): List<FollowedAuthor>
    suspend fun getCheckout(checkoutId: String) : Checkout?
    suspend fun getFavorites(userId: String, page: Int, itemsPerPage: Int): FavoritesPage
    suspend fun getFollowedAuthors(userId: String): List<FollowedAuthor>
    suspend fun getList(listId: Int): UserList?
    suspend fun getPatronsInfo(userId: String): PatronInfo?
    suspend fun getPurchaseSuggestions(userId: String): List<PurchaseSuggestion>
    suspend fun getSearchByFilter(
        page: Int,
        itemsPerPage: Int,
        query: String,
        language: String,
        onlyAvailable: Boolean,
        onlyFree: Boolean,
        orderby: String
    ): SearchResult

    suspend fun getUserLists(userId: String, offset: Int, size: Int): List<UserList>
    suspend fun sendVerificationCode(userId: String)
    suspend fun getAuthorsFollowedBy(userId: String): List<FollowedAuthor>
    suspend fun createList(
        userId: String,
        name: String,
        description: String,
        isPrivate: Boolean
    ): UserList

    suspend fun getLists(userId: String, offset: Int, size: Int): List<UserList>
    suspend fun getRecordSummary(id: String, formatId: String): DomainItem?
    suspend fun getListById(userId: String, listId: Int): UserList
    suspend fun changePassword(
        userId: String,
        currentPassword: String,
        newPassword: String,
        password: String
    )

    suspend fun setDataSharing(enabled: Boolean)
    suspend fun areRecordsAvailable(list: List<String>): Boolean
    suspend fun getFavoriteItems(userId: String, query: String): List<Favorite>
    suspend fun removeRecord(listId: String, recordId: Int, userId: String): ListDeleteResult
    suspend fun setUserNotifications(enabled: Boolean, userId: String)
    suspend fun checkRecordsPublished(recordIds: List<String>): Boolean
    suspend fun getNotificationsPage(page: Int, number: Int): List<Notification>
    suspend fun getRecord(id: String): Hold?
    suspend fun getRecordByIsbn(isbn: String, languages: String): Hold?
    suspend fun getListsFiltered(page: Int, number: Int, query: List<String>): ListsPage
    suspend fun getArticle(id: String, formatId: String, userId: String): Article?
    suspend fun deleteAccount(username: String)
    suspend fun notifyValidateCode(code: String)
    suspend fun postFollowUserList(userId: String, listId: Int): UserList
}
