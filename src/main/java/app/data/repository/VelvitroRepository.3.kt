package app.data.repository

import app.reader.api.EventLogger
import app.reader.api.PreferenceStore
import app.reader.api.ReaderStorage
import app.reader.api.RemoteService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.Checkout
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.v.UserList

class VelvitroRepository(
    private val remoteDataSource: RemoteService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger,
) {
    fun postUserList(
        userId: String,
        listName: String,
        listDescription: String,
        isPublic: Boolean,
        recordId: String?,
    ) : Flow<UserList> =
        flow<UserList> {
        val listResponse = remoteDataSource.createList(userId, listName, listDescription, isPublic)
        if (recordId != null) {
            val recordInList = remoteDataSource.removeRecord(
                userId,
                listResponse.lid,
                recordId
            )
            listResponse.containsRecord = listOf(recordInList)
        }
        listResponse.owner = listResponse.userId == localFileDataSource.getUserId()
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
        val userList = remoteDataSource.createUserList(userId, listId, listName, listDescription, position, isPublic)
        userList.owner = userList.userId == localFileDataSource.getUserId()
        emit(userList)
    }.flowOn(Dispatchers.IO)


    fun deleteNotifications(notificationIds: List<String>) : Flow<List<String>> =
        flow {
            val allDeleted = remoteDataSource.areRecordsAvailable(notificationIds)
            // Local copies are removed whatever the remote result was
            notificationIds.map { recordId ->
                localDataSource.getNotificationById(recordId)?.let { localDataSource.deleteNotification(it) }
            }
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

        localDataSource.savePurchaseSuggestion(remoteDeleteSuggestion)
        emit(remoteDeleteSuggestion)
    }.flowOn(Dispatchers.IO)

    fun postTermsAccepted(termsAccepted: Boolean, userID: String): Flow<Boolean> = flow {
        remoteDataSource.setUserNotifications(termsAccepted, userID)
        localFileDataSource.setSyncEnabled(termsAccepted)
        emit(true)
    }.catch { }
        .flowOn(Dispatchers.IO)

    fun deleteHistory(checkOutId: String): Flow<Checkout> = flow {
        val remoteDeletedWrapper = remoteDataSource.getCheckout(checkOutId)
        localDataSource.saveCheckout(remoteDeletedWrapper)
        emit(remoteDeletedWrapper)
    }.catch { }
        .flowOn(Dispatchers.IO)

}
