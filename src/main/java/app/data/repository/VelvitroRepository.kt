/*
 * Serves the reader's data through cold Flows; every public Flow-returning method runs its work on
 * Dispatchers.IO and does nothing until collected. Many calls go straight to remoteDataSource,
 * while visualizations, checkouts, holds and notifications are also written to localDataSource
 * page by page and read back from it whenever the remote call throws. Ownership of user lists
 * comes from comparing each list's ownerId with the user id held in localFileDataSource, which
 * setStoredValue writes. Preference flags in that same store drive the plain getters and
 * getSettings, which turns the stored ConfigurationData into View visibility codes. Reminders are
 * read and written only in localDataSource, and each add, update or delete is also passed to
 * systemDataSource.
 */
package app.data.repository

import android.view.View
import app.reader.api.EventLogger
import app.reader.api.PreferenceStore
import app.reader.api.ReaderStorage
import app.reader.api.RemoteService
import velvitro.reader.domain.lists.ListsPage
import velvitro.reader.domain.PurchaseSuggestionStatus
import velvitro.reader.domain.PurchaseSuggestionStatus.BOUGHT
import velvitro.reader.domain.PurchaseSuggestionStatus.REFUSED
import velvitro.reader.domain.PurchaseSuggestionStatus.WAITING
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.Reminder

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.Article
import velvitro.reader.domain.Availability
import velvitro.reader.domain.Checkout
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.ConfigurationData
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.Hold
import velvitro.reader.domain.IntroductionInfo
import velvitro.reader.domain.MenuVisibility
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PatronInfo
import velvitro.reader.domain.ProfileLimits
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.favorites.FavoritesPage
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.domain.search.SearchResult
import velvitro.reader.domain.userlists.UserList

// Loads checkout history, holds, a single user list and notifications from the
// remote service and caches them locally, falling back to the cache when the
// remote call fails. Also decides which configuration sections are visible.
class VelvitroRepository(
    private val remoteDataSource: RemoteService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger,
) {

    fun getReminderById(id: Int): Flow<Reminder> {
        return flow {
            // There is no catch here, so any failure in the local lookup reaches the collector as
            // a flow error.
            val loan = localDataSource.getReminder(id)
            emit(loan)
        }.flowOn(Dispatchers.IO)
    }

    fun getPurchaseSuggestions(
        userId: String,
        filters: HashMap<PurchaseSuggestionStatus, Boolean>?
    ): Flow<List<PurchaseSuggestion>> {
        return flow {
            // The local suggestions are cleared and replaced only after the remote call returns;
            // if it throws, the cache is untouched and the error reaches the collector.
            val purchaseSuggestions = remoteDataSource.getPurchaseSuggestions(userId)
            localDataSource.clearPurchaseSuggestions()
            localDataSource.savePurchaseSuggestions(purchaseSuggestions)

            // A null map emits every suggestion. Otherwise a suggestion is kept only when its own
            // status maps to true. For example, {REFUSED=true, BOUGHT=false} keeps only REFUSED
            // ones, a status missing from the map counts as false, and an empty map emits an empty
            // list.
            if (filters == null) {
                emit(purchaseSuggestions)
            } else {
                val filteredSuggestions = purchaseSuggestions.filter { suggestion ->
                    (filters[REFUSED] == true && suggestion.status == REFUSED)
                        || (filters[BOUGHT] == true && suggestion.status == BOUGHT)
                        || (filters[WAITING] == true && suggestion.status == WAITING)
                }
                emit(filteredSuggestions)
            }
        }.flowOn(Dispatchers.IO)
    }

    fun getPatronsAutoAcceptHolds(userId: String): Flow<Boolean> {
        return flow<Boolean> {
            // The fetched patron info is saved before emitting, so the offline fallback in
            // isAutoAcceptHolds can read it later. A null autoAcceptHolds becomes false.
            val patronsInfo = remoteDataSource.getPatronsInfo(userId)
            localFileDataSource.setPatronInfo(patronsInfo)
            // The catch below also covers a failure in setPatronInfo. Its fallback can itself
            // throw when isAutoAcceptHolds reaches its !! branch with no stored patron info.
            emit(patronsInfo.autoAcceptHolds ?: false)
        }.catch {
            // On failure, fall back to the locally stored value
            emit(isAutoAcceptHolds())
        }.flowOn(Dispatchers.IO)
    }

    fun getSettingsMode(): Flow<Boolean> {
        return flow<Boolean> {
            // The emitted value is the isNotificationsEnabled preference, read from local storage
            // only.
            emit(localFileDataSource.isNotificationsEnabled())
        }.flowOn(Dispatchers.IO)
    }

    fun isAutoAcceptHolds(): Boolean {
        // When the isLoggedIn flag (written by setSyncEnabled) is true, the result is the
        // isDarkMode preference. Otherwise getPatronInfo must return non-null, or !! throws a
        // NullPointerException.
        return if (localFileDataSource.isLoggedIn()) {
            localFileDataSource.isDarkMode()
        } else {
            localFileDataSource.getPatronInfo()!!.autoAcceptHolds ?: false
        }
    }

    fun getPatronsShowRecommendation(userId: String): Flow<Boolean> {
        return flow<Boolean> {
            // This follows the same pattern as getPatronsAutoAcceptHolds: save, emit the flag with
            // null taken as false, and on any failure fall back to isShowRecommendation.
            val patronsInfo = remoteDataSource.getPatronsInfo(userId)
            localFileDataSource.setPatronInfo(patronsInfo)
            emit(patronsInfo.showRecommendation ?: false)
        }.catch {
            // On failure, fall back to the locally stored value
            emit(isShowRecommendation())
        }.flowOn(Dispatchers.IO)
    }

    fun isShowRecommendation(): Boolean {
        // When logged in, the result is the isInitialized preference. Otherwise it is read from
        // stored patron info, which must exist because of !!.
        return if (localFileDataSource.isLoggedIn()) {
            localFileDataSource.isInitialized()
        } else {
            localFileDataSource.getPatronInfo()!!.showRecommendation ?: false
        }
    }

    fun getPublicList(page: Int, pageSize: Int, listIds: List<String>): Flow<ListsPage?> {
        return flow {
            val userId = localFileDataSource.getUserId()
            val lists = remoteDataSource.getPublicList(page, pageSize, listIds)
            // A null lists field skips the marking, and the page is emitted unchanged. isOwner is
            // true only when ownerId equals the stored user id.
            lists.lists?.forEach { it.isOwner = it.ownerId == userId }
            emit(lists)
        }.flowOn(Dispatchers.IO)
    }

    fun getUserId(): String {
        return localFileDataSource.getUserId()
    }

    /**
     * There is no catch, so nothing is cached or used as a fallback here.
     */
    fun getUserLists(userId: String, offset: Int, limit: Int): Flow<List<UserList>> = flow {
        val currentUserId = localFileDataSource.getUserId()

        val userLists = remoteDataSource.getUserLists(userId, offset, limit)
        // Mark the lists that belong to the signed-in user
        userLists.forEach { current ->
            current.isOwner = current.ownerId == currentUserId
        }

        emit(userLists)
    }.flowOn(Dispatchers.IO)


    fun getSettings(): MenuVisibility {
        // With stored config, each Boolean goes through boolToInt, so true becomes 0
        // (View.VISIBLE) and false becomes 8 (View.GONE). The boolToInt(false) arguments are
        // always GONE, and defaultFlag is always VISIBLE. firstRunVisibility and
        // downloadVisibility are both GONE while the isFirstRun flag is set.
        val settings = getUserSettings()

        if (settings != null) {
            return MenuVisibility(
                boolToInt(settings.holdsEnabled),
                boolToInt(false),
                boolToInt(settings.recordsEnabled),
                descriptionVisibility(settings),
                boolToInt(settings.checkoutsEnabled),
                boolToInt(settings.fullNameOrEmpty().isNotEmpty()),
                defaultFlag(),
                boolToInt(settings.notificationsEnabled),
                boolToInt(hasContributor(settings)),
                firstRunVisibility(),
                relatedVisibility(settings),
                boolToInt(settings.searchEnabled),
                boolToInt(settings.profile.isSupported),
                boolToInt(settings.readingEnabled),
                boolToInt(false),
                ProfileLimits(
                    boolToInt(false),
                    0
                ),
                downloadVisibility()
            )
        } else {
            // Without settings every entry is hidden (8 == View.GONE)
            return MenuVisibility(
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                8,
                ProfileLimits(
                    8,
                    8
                ),
                8
            )

        }

    }

    fun getVisualizations(offset: Int, limit: Int): Flow<List<DomainItem>> = flow {
        // When offset is 0, the cache is cleared so the first page replaces it. Any later offset
        // appends to what is already cached.
        val shelf = remoteDataSource.getVisualizations(offset, limit)
        if (offset == 0) {
            localDataSource.clearVisualizations()
        }
        localDataSource.saveVisualizations(shelf)
        emit(shelf)
    }.catch {
        // Fall back to the locally stored copy when the remote call fails
        emit(localDataSource.getVisualizations())
    }.flowOn(Dispatchers.IO)

    /**
     * This reads the same isFirstRun flag that setCacheEnabled and postPatronsShowRecommendations
     * write.
     */
    fun hasLocalFileData(): Boolean = localFileDataSource.isFirstRun()

    fun validatePromoCode(promoCode: String): Flow<Boolean> = flow {
        // The flow emits true only when the remote call returns without throwing; otherwise the
        // error reaches the collector.
        remoteDataSource.notifyValidateCode(promoCode)
        emit(true)
    }.flowOn(Dispatchers.IO)


    fun postNotificationsRead(notifications: List<Notification>): Flow<Boolean> {
        // The ids are mapped as soon as the method is called, before the flow is collected.
        val ids = notifications.map {
            it.id
        }
        return flow {
            val result = remoteDataSource.markNotificationsRead(ids)
            // The notifications are saved locally as they were passed in, after the remote call
            // succeeds. The emitted value is the remote result.
            localDataSource.saveNotifications(notifications)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    fun setAutoAcceptHolds(enable: Boolean): Flow<Boolean> = flow {
        // The emitted value is the requested one, not a server value, and nothing is stored
        // locally. storeSettingsAutoAcceptHolds is the separate call that writes a local flag.
        remoteDataSource.setAutoAcceptHolds(enable)
        emit(enable)
    }.flowOn(Dispatchers.IO)

    fun addReminder(reminder: Reminder): Flow<Int> =
        addReminderFlow(reminder, this)
            .flowOn(Dispatchers.IO)


    fun setConfigLocale(locale: String): Flow<PatronInfo> {

        // Completes without emitting a value
        return flow<PatronInfo> {
            // If setLocale throws, the error reaches the collector.
            remoteDataSource.setLocale(locale)
        }.flowOn(Dispatchers.IO)
    }

    fun postUserList(
        userId: String,
        listName: String,
        listDescription: String,
        isPublic: Boolean,
        recordId: String?,
    ) : Flow<UserList> =
        flow<UserList> {
        val listResponse = remoteDataSource.postUserList(userId, listName, listDescription, isPublic)
        // When recordId is given, the list is created first and the record added second. If the
        // second call throws, the list already exists remotely and the flow fails. On success
        // records holds just the one returned entry.
        if (recordId != null) {
            val recordInList = remoteDataSource.postRecordToList(
                userId,
                listResponse.id,
                recordId
            )
            listResponse.records = listOf(recordInList)
        }
        listResponse.isOwner = listResponse.ownerId == localFileDataSource.getUserId()
        emit(listResponse)
    }.flowOn(Dispatchers.IO)

    fun putUserList(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        position: Int,
        isPublic: Boolean
    ) : Flow<UserList> =
        flow<UserList> {
        // Ownership is set from the stored user id, just as postUserList does.
        val userList = remoteDataSource.putUserList(userId, listId, listName, listDescription, position, isPublic)
        userList.isOwner = userList.ownerId == localFileDataSource.getUserId()
        emit(userList)
    }.flowOn(Dispatchers.IO)


    fun deleteNotifications(notificationIds: List<String>) : Flow<List<String>> =
        flow {
            // The map is used only for its side effect. Ids with no local notification are skipped
            // by the ?.let.
            val allDeleted = remoteDataSource.deleteNotifications(notificationIds)
            // Local copies are removed whatever the remote result was
            notificationIds.map { recordId ->
                localDataSource.getNotificationById(recordId)?.let { localDataSource.deleteNotification(it) }
            }
            // The flow emits every requested id only when the remote call reports all deleted, and
            // an empty list otherwise. An empty input list emits whatever allDeleted says as an
            // empty list either way.
            if (allDeleted) {
                emit(notificationIds)
            } else {
                emit(ArrayList<String>())
            }
        }.flowOn(Dispatchers.IO)

    fun deletePurchaseSuggestion(
        userId: String,
        purchaseSuggestionId: Int
    ): Flow<PurchaseSuggestion> = flow {
        val remoteDeleteSuggestion =
            remoteDataSource.deletePurchaseSuggestion(userId, purchaseSuggestionId)

        // The object returned by the remote delete is written into the local cache and then
        // emitted.
        localDataSource.savePurchaseSuggestion(remoteDeleteSuggestion)
        emit(remoteDeleteSuggestion)
    }.flowOn(Dispatchers.IO)

    fun postTermsAccepted(termsAccepted: Boolean, userID: String): Flow<Boolean> = flow {
        // The remote call runs first; setSyncEnabled stores the accepted value only if it
        // succeeds. The empty catch means a failure completes the flow without emitting anything.
        remoteDataSource.setTermsAccepted(termsAccepted, userID)
        localFileDataSource.setSyncEnabled(termsAccepted)
        emit(true)
    }.catch { }
        .flowOn(Dispatchers.IO)

    fun deleteHistory(checkOutId: String): Flow<Checkout> = flow {
        // The returned checkout is saved locally. The empty catch means any failure ends the flow
        // with no emission.
        val remoteDeletedWrapper = remoteDataSource.deleteHistory(checkOutId)
        localDataSource.saveCheckout(remoteDeletedWrapper)
        emit(remoteDeletedWrapper)
    }.catch { }
        .flowOn(Dispatchers.IO)

    /**
     * Request a search filtered by [selectedOption] and [facets], sorted by relevance
     * */
    fun requestEmptySearch(selectedOption: Int, facets: String): Flow<SearchResult> = flow {
        // The stored user id from getUserId is sent along with the fixed "relevance:desc" sort.
        emit(remoteDataSource.getSearchByFilter(selectedOption, 0, "relevance:desc", facets, true, true, getUserId()))
    }.flowOn(Dispatchers.IO)

    /**
     * Delete a record from a list and get the information of deleted
     */
    fun deleteRecordToList(userId: String, listId: Int, recordId: Int): Flow<ListDeleteResult> = flow {
        emit(remoteDataSource.deleteRecordFromList(userId, listId, recordId))
    }.flowOn(Dispatchers.IO)

    /**
     * Request a hold on the record [recordId]
     */
    fun requestHold(recordId: String, from: String): Flow<Hold> = flow {
        emit(remoteDataSource.requestHold(recordId, from))
    }.flowOn(Dispatchers.IO)

    /**
     * Delete an stored [Reminder]  given a [loanId]
     * */
    fun deleteReminder(loanId: Int): Flow<Boolean> = flow {
        // The reminder is read first so it can be given to logLoanEvent before the local copy is
        // deleted. A failure in any step ends the flow with an error, not with false.
        val reminder = localDataSource.getReminder(loanId)
        systemDataSource.logLoanEvent(reminder)
        localDataSource.deleteReminder(reminder)
        emit(true)
    }.flowOn(Dispatchers.IO)

    /**
     * Request a password recover
     * */
    fun sendRecoverPass(identifier: String): Flow<Boolean> = flow {
        remoteDataSource.sendRecoverPassword(identifier)
        emit(true)
    }.flowOn(Dispatchers.IO)

    /**
     * Delete a [UserList] given their [userId] and [listId]
     * */
    fun deleteUserList(userId: String, listId: Int): Flow<UserList> = flow {
        // The ownership rule here matches getList and putUserList.
        remoteDataSource.deleteUserList(userId, listId).let {
            // Marks whether the returned list belongs to the stored user
            it.isOwner = it.ownerId == localFileDataSource.getUserId()
            emit(it)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Go to require [DomainItem] by [id] and [type] and save it in the local data source
     * */
    fun deleteVisualization(id: String, type: String): Flow<DomainItem?> = flow<DomainItem?> {
        remoteDataSource.deleteVisualization(id, type).let {
            // The catch also covers a failing local save. In that case null is emitted even though
            // the remote delete may already have happened.
            localDataSource.saveVisualization(it)
            emit(it)
        }
    }.catch { emit(null) }.flowOn(Dispatchers.IO)

    /**
     * Follow a [UserList] given their [userId] and [listId]
     * */
    fun followUserList(userId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.postFollowUserList(userId, listId))
    }.flowOn(Dispatchers.IO)

    /**
     * Store the flag in the local preferences
     * */
    fun setCacheEnabled(isEnabled: Boolean) {
        // This writes the isFirstRun flag that hasLocalFileData, firstRunVisibility and
        // downloadVisibility read.
        localFileDataSource.setFirstRun(isEnabled)
    }

    /**
     * Store the flag in the local preferences
     * */
    fun setSyncEnabled(isEnable: Boolean) {
        // This writes the isLoggedIn flag that isAutoAcceptHolds and isShowRecommendation branch
        // on.
        localFileDataSource.setLoggedIn(isEnable)
    }

    /**
     * Store a [value] in the local preferences
     * */
    fun setStoredValue(value: String) {
        // This writes the user id that getUserId returns and that every isOwner comparison uses.
        localFileDataSource.setUserId(value)
    }

    fun getAllReminder(): Flow<List<Reminder>> =
        flow {
            // A failing read emits an empty list instead of an error.
            emit(localDataSource.getReminders())
        }.catch {
            emit(emptyList())
        }.flowOn(Dispatchers.IO)

    // The stored value is the given one scaled by one million.
    fun storeSizeInMegabytes(sizeInMegabytes: Int) {
        // The multiplication is in Int. For example, 2147 stores 2,147,000,000, while 2148 or more
        // goes past Int.MAX_VALUE and wraps to a negative number.
        localFileDataSource.storeSizeInBytes(sizeInMegabytes * 1000000)
    }

    fun getAvailability(recordId: String, issueDate: String): Flow<Availability> =
        flow {
            // The empty catch makes a failure complete the flow with no value.
            emit(remoteDataSource.getAvailability(recordId, issueDate))
        }.catch {
        }.flowOn(Dispatchers.IO)

    fun storeIntValue(key: String, value: Int) {
        localFileDataSource.putInt(key, value)
    }

    fun getBooleanValue(key: String, defaultValue: Boolean?): Boolean =
        localFileDataSource.getBooleanOrDefault(key, defaultValue)

    fun storeSettingsAutoAcceptHolds(enable: Boolean): Flow<Unit> =
        flow<Unit> {
            // This flow emits nothing. Collecting it only writes the setFeatureEnabled flag.
            localFileDataSource.setFeatureEnabled(enable)
        }.flowOn(Dispatchers.IO)

    fun getClientLibrary(): Flow<ClientLibrary?> =
        flow {
            emit(localFileDataSource.getClientLibrary())
        }.flowOn(Dispatchers.IO)

    fun storeSettingsMode(isByBorrowMode: Boolean): Flow<Boolean> =
        flow {
            // The flag is written as setTrackingEnabled, and the same value is emitted back.
            localFileDataSource.setTrackingEnabled(isByBorrowMode)
            emit(isByBorrowMode)
        }.flowOn(Dispatchers.IO)

    fun getConfigurationData(): ConfigurationData? =
        localFileDataSource.getConfig()

    fun setShowOnBoarding(showOnBoarding: Boolean) {
        localFileDataSource.setOnboardingShown(showOnBoarding)
    }

    // Counts remote notifications; on failure falls back to the unread ones stored locally.
    fun getCountUnreadNotifications(): Flow<Int> =
        flow {
            // The count comes from the unread list the remote call returns.
            emit(remoteDataSource.getNotificationsUnread().size)
        }.catch {
            // The fallback counts only the cached notifications whose isUnread is true. The cache
            // is filled by getNotificationList and postNotificationsRead.
            emit(localDataSource.getNotifications().filter { it.isUnread() }.size)
        }.flowOn(Dispatchers.IO)

    fun unFollowAllAuthors(userId: String): Flow<List<FollowedAuthor>> =
        flow {
            // The collector receives the list that the remote call returns.
            emit(remoteDataSource.unFollowAllAuthors(userId))
        }.flowOn(Dispatchers.IO)

    fun getFavorites(
        userId: String,
        currentPage: Int,
        totalItems: Int,
    ): Flow<FavoritesPage> =
        flow {
            emit(remoteDataSource.getFavorites(userId, currentPage, totalItems))
        }.flowOn(Dispatchers.IO)

    fun unFollowAuthor(userId: String, authorIds: List<String>): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.unFollowAuthor(userId, authorIds))
    }.flowOn(Dispatchers.IO)

    fun getFollowedAuthors(userId: String): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.getFollowedAuthors(userId))
    }.flowOn(Dispatchers.IO)

    fun unFollowUserList(userId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.deleteUnFollowUserList(userId, listId))
    }.flowOn(Dispatchers.IO)

    fun getFollowedUserLists(userId: String, page: Int, perPage: Int): Flow<List<UserList>> = flow {
        val bookLists = remoteDataSource.getFollowedUserLists(userId, page, perPage)
        // Lists followed by the user are never the user's own
        bookLists.forEach { it.isOwner = false }
        emit(bookLists)
    }.flowOn(Dispatchers.IO)

    fun updateReminder(reminder: Reminder): Flow<Reminder> = flow {
        // The reminder is saved before it is logged, and the same instance is emitted.
        localDataSource.saveReminder(reminder)
        systemDataSource.logLoanUpdate(reminder)
        emit(reminder)
    }.flowOn(Dispatchers.IO)

    /**
     * This maps true to 0 (View.VISIBLE) and false to 8 (View.GONE), matching the constants used
     * directly below.
     */
    private fun boolToInt(value: Boolean) : Int = if(value) 0 else 8

    private fun defaultFlag(): Int = 0

    fun getHistoryList(offset: Int, limit: Int): Flow<List<Checkout>> = flow {
        val list = remoteDataSource.getHistoryList(offset, limit)
        // This follows the same paging rule as getVisualizations: offset 0 clears the cache first,
        // later pages append, and a failure emits the full cache.
        if (offset == 0) localDataSource.clearCheckouts()
        localDataSource.saveCheckouts(list)
        emit(list)
    }.catch {
        emit(localDataSource.getCheckouts())
    }.flowOn(Dispatchers.IO)

    fun getHolds(offset: Int, limit: Int): Flow<List<Hold>> = flow {
        val list = remoteDataSource.getHolds(offset, limit)
        // Holds use the same clear-on-first-page and fallback-to-cache order as checkouts.
        if (offset == 0) localDataSource.clearHolds()
        localDataSource.saveHolds(list)
        emit(list)
    }.catch {
        emit(localDataSource.getHolds())
    }.flowOn(Dispatchers.IO)

    fun getInt(key: String): Int = localFileDataSource.getInt(key)

    fun getList(id: Int): Flow<UserList> = flow {
        val list = remoteDataSource.getList(id)
        // isOwner is true only when ownerId equals the stored user id.
        list.isOwner = (list.ownerId == localFileDataSource.getUserId())
        emit(list)
    }.flowOn(Dispatchers.IO)

    fun getNotificationList(offset: Int, limit: Int): Flow<List<Notification>> = flow {
        val list = remoteDataSource.getNotifications(offset, limit)
        // This notification cache is what getCountUnreadNotifications falls back to when the
        // remote count fails.
        if (offset == 0) localDataSource.clearNotifications()
        localDataSource.saveNotifications(list)
        emit(list)
    }.catch {
        emit(localDataSource.getNotifications())
    }.flowOn(Dispatchers.IO)

    /**
     * This is true only when introduction is non-null and at least one of its texts is non-blank.
     */
    private fun hasContributor(config: ConfigurationData): Boolean = config.introduction?.let { hasContent(it) } == true

    /**
     * VISIBLE requires both hasDescription and a non-null, non-empty description.
     */
    private fun descriptionVisibility(config: ConfigurationData): Int = if (config.hasDescription && config.description?.isNotEmpty() == true) View.VISIBLE else View.GONE
    /**
     * All three must hold: related is non-null, isRelatedEnabled is exactly true (null counts as
     * false), and related has at least one item.
     */
    private fun relatedVisibility(config: ConfigurationData): Int = if (config.related != null && config.isRelatedEnabled == true) {
        if (config.related?.items?.isNotEmpty() == true) View.VISIBLE else View.GONE
    } else View.GONE

    /**
     * This gives the same result as firstRunVisibility, since both read isFirstRun.
     */
    private fun downloadVisibility(): Int = if (localFileDataSource.isFirstRun()) View.GONE else View.VISIBLE
    private fun firstRunVisibility(): Int = if (localFileDataSource.isFirstRun()) View.GONE else View.VISIBLE

    // True when at least one of the introduction's texts is not blank.
    private fun hasContent(intro: IntroductionInfo): Boolean = !(
            intro.title.isNullOrBlank() && intro.subtitle.isNullOrBlank() &&
                    intro.description.isNullOrBlank() && intro.author.isNullOrBlank() &&
                    intro.link.isNullOrBlank()
            )

    fun cancelHold(id: String): Flow<Hold> = flow {
        // The cancelled hold is saved locally before it is emitted. The empty catch means a
        // failure emits nothing.
        emit(
            remoteDataSource.cancelHolds(id)
                .also { localDataSource.saveHold(it) }
        )
    }.catch { }.flowOn(Dispatchers.IO)

    fun postPatronsNewPassword(newPassword: String, oldPassword: String, userID: String, sessions: String): Flow<Boolean> = flow {
        // The flow emits true only when changePassword returns without throwing.
        remoteDataSource.changePassword(newPassword, oldPassword, userID, sessions)
        emit(true)
    }.flowOn(Dispatchers.IO)

    fun checkoutLoan(recordId: String, bookingType: String?, from: String): Flow<Article> = flow {
        emit(remoteDataSource.checkoutLoan(recordId, bookingType, from))
    }.flowOn(Dispatchers.IO)

    fun postPatronsShowRecommendations(activate: Boolean): Flow<Boolean> = flow {
        // On success the isFirstRun flag is cleared, so hasLocalFileData, firstRunVisibility and
        // downloadVisibility change too. On failure the flag is set to true and false is emitted.
        // setDarkMode gets the requested value in both cases.
        remoteDataSource.setShowRecommendations(activate)
        localFileDataSource.setFirstRun(false)
        localFileDataSource.setDarkMode(activate)
        emit(true) }.catch { cause ->
        localFileDataSource.setFirstRun(true)
        localFileDataSource.setDarkMode(activate)
        emit(false) }.flowOn(Dispatchers.IO)

    fun deleteAllFavorites(userId: String): Flow<List<Favorite>> = flow {
        emit(remoteDataSource.deleteAllFavorites(userId))
    }.flowOn(Dispatchers.IO)

    fun postRecordToList(userId: String, uuid: Int, recordId: String): Flow<ListDeleteResult> = flow {
        // This is the same remote call that postUserList uses to add its first record.
        emit(remoteDataSource.postRecordToList(userId, uuid, recordId))
    }.flowOn(Dispatchers.IO)

    fun deleteFavoriteRecord(userId: String, resourceId: String): Flow<List<Favorite>> = flow {
        emit(remoteDataSource.deleteFavorite(userId, resourceId))
    }.flowOn(Dispatchers.IO)

    private fun getUserSettings(): ConfigurationData? = localFileDataSource.getConfig()

    // Stores the reminder, schedules its alarm and gives the id it was stored under.
    private fun addReminderFlow(reminder: Reminder, repository: VelvitroRepository): Flow<Int> = flow {
        // The reminder is inserted first, because its new id is needed both for the logged copy
        // and for the emitted value. The reminder that was passed in is not changed.
        val id = repository.localDataSource.insertReminder(reminder)
        repository.systemDataSource.logLoanUpdate(reminder.copy(id = id))
        emit(id)
    }

    fun setRequestTimeout(timeoutMillis: Int) {
        // The value is stored through setCounter unchanged.
        localFileDataSource.setCounter(timeoutMillis)
    }

    /**
     * The result is an empty string when no client library is stored or its url is null.
     */
    fun getLibraryUrl(): String = localFileDataSource.getClientLibrary()?.url ?: ""

    fun setFlagValue(isEnabled: Boolean) {
        // The flag is written as setKeepScreenOn.
        localFileDataSource.setKeepScreenOn(isEnabled)
    }

}
