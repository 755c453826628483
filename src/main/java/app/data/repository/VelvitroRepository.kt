package app.data.repository

import app.reader.api.EventLogger
import app.reader.api.PreferenceStore
import app.reader.api.ReaderStorage
import app.reader.api.RemoteService
import velvitro.reader.domain.lists.ListsPage
import velvitro.reader.domain.PurchaseStatus
import velvitro.reader.domain.PurchaseStatus.BOUGHT
import velvitro.reader.domain.PurchaseStatus.REFUSED
import velvitro.reader.domain.PurchaseStatus.WAITING
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.Reminder

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VelvitroRepository(
    private val remoteDataSource: RemoteService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger,
) {

    fun getReminderById(id: Int): Flow<Reminder> {
        return flow {
            val loan = localDataSource.getLoan(id)
            emit(loan)
        }.flowOn(Dispatchers.IO)
    }

    fun getPurchaseSuggestions(
        userId: String,
        filters: HashMap<PurchaseStatus, Boolean>?
    ): Flow<List<PurchaseSuggestion>> {
        return flow {
            val purchaseSuggestions = remoteDataSource.getPurchaseSuggestions(userId)
            localDataSource.clearNotifications()
            localDataSource.savePurchaseSuggestions(purchaseSuggestions)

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
            val patronsInfo = remoteDataSource.getPatronsInfo(userId)
            localFileDataSource.setPatronInfo(patronsInfo)
            emit(patronsInfo.autoAcceptHolds ?: false)
        }.catch {
            // On failure, fall back to the locally stored value
            emit(isAutoAcceptHolds())
        }.flowOn(Dispatchers.IO)
    }

    fun getSettingsMode(): Flow<Boolean> {
        return flow<Boolean> {
            emit(localFileDataSource.isNotificationsEnabled())
        }.flowOn(Dispatchers.IO)
    }

    fun isAutoAcceptHolds(): Boolean {
        return if (localFileDataSource.isLoggedIn()) {
            localFileDataSource.isDarkMode()
        } else {
            localFileDataSource.getPatronInfo()!!.autoAcceptHolds ?: false
        }
    }

    fun getPatronsShowRecommendation(userId: String): Flow<Boolean> {
        return flow<Boolean> {
            val patronsInfo = remoteDataSource.getPatronsInfo(userId)
            localFileDataSource.setPatronInfo(patronsInfo)
            emit(patronsInfo.showRecommendation ?: false)
        }.catch {
            // On failure, fall back to the locally stored value
            emit(isShowRecommendation())
        }.flowOn(Dispatchers.IO)
    }

    fun isShowRecommendation(): Boolean {
        return if (localFileDataSource.isLoggedIn()) {
            localFileDataSource.isInitialized()
        } else {
            localFileDataSource.getPatronInfo()!!.showRecommendation ?: false
        }
    }

    fun getPublicList(page: Int, pageSize: Int, listIds: List<String>): Flow<ListsPage?> {
        return flow {
            val userId = localFileDataSource.getUserId()
            val lists = remoteDataSource.getListsFiltered(page, pageSize, listIds)
            lists.lists?.forEach { it.isOwnedByUser = it.id == userId }
            emit(lists)
        }.flowOn(Dispatchers.IO)
    }

    fun getUserId(): String {
        return localFileDataSource.getUserId()
    }
}
