package app.data.repository

import app.reader.api.EventLogger
import app.reader.api.PreferenceStore
import app.reader.api.ReaderStorage
import app.reader.api.RemoteService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Reminder
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.domain.lists.UserList
import velvitro.reader.domain.search.SearchResult

class VelvitroRepository(
    private val remoteDataSource: RemoteService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger
) {

    /**
     * Request a search filtered by [selectedOption] and [facets], sorted by relevance
     * */
    fun requestEmptySearch(selectedOption: Int, facets: String): Flow<SearchResult> = flow {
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
    fun requestHold(recordId: String, from: String): Flow<Hold?> = flow {
        emit(remoteDataSource.getRecordByIsbn(recordId, from))
    }.flowOn(Dispatchers.IO)

    /**
     * Delete an stored [Reminder]  given a [loanId]
     * */
    fun deleteReminder(loanId: Int): Flow<Boolean> = flow {
        val reminder = localDataSource.getLoan(loanId)
        systemDataSource.logLoanEvent(reminder)
        localDataSource.deleteLoan(reminder)
        emit(true)
    }.flowOn(Dispatchers.IO)

    /**
     * Request a password recover
     * */
    fun sendRecoverPass(identifier: String): Flow<Boolean> = flow {
        remoteDataSource.deleteAccount(identifier)
        emit(true)
    }.flowOn(Dispatchers.IO)

    /**
     * Delete a [UserList] given their [userId] and [listId]
     * */
    fun deleteUserList(userId: String, listId: Int): Flow<UserList> = flow {
        remoteDataSource.deleteUserList(userId, listId).let {
            // Marks whether the returned list belongs to the stored user
            it.isOwner = it.ownerId == localFileDataSource.getUserId()
            emit(it)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Go to require [DomainItem] by [id] and [type] and save it in the local data source
     * */
    fun deleteVisualization(id: String, type: String): Flow<DomainItem?> = flow {
        remoteDataSource.getRecordSummary(id, type).let {
            localDataSource.saveRecordSummary(it)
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
        localFileDataSource.setFirstRun(isEnabled)
    }

    /**
     * Store the flag in the local preferences
     * */
    fun setSyncEnabled(isEnable: Boolean) {
        localFileDataSource.setLoggedIn(isEnable)
    }

    /**
     * Store a [value] in the local preferences
     * */
    fun setStoredValue(value: String) {
        localFileDataSource.setUserId(value)
    }

}
