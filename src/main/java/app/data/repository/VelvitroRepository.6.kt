package app.data.repository

import app.reader.api.EventLogger
import app.reader.api.PreferenceStore
import app.reader.api.ReaderStorage
import app.reader.api.RemoteService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.Reminder
import velvitro.reader.domain.author.FollowedAuthor
import velvitro.reader.domain.userlist.UserList

class VelvitroRepository(
    private val remoteDataSource: RemoteService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger) {

    fun unFollowAuthor(userId: String, authorIds: List<String>): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.getAuthors(userId, authorIds))
    }.flowOn(Dispatchers.IO)

    fun getFollowedAuthors(userId: String): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.getFollowedAuthors(userId))
    }.flowOn(Dispatchers.IO)

    fun unFollowUserList(userId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.unfollowList(userId, listId))
    }.flowOn(Dispatchers.IO)

    fun getFollowedUserLists(userId: String, page: Int, perPage: Int): Flow<List<UserList>> = flow {
        val bookLists = remoteDataSource.getLists(userId, page, perPage)
        // Lists followed by the user are never the user's own
        bookLists.forEach { it.setOwned(false) }
        emit(bookLists)
    }.flowOn(Dispatchers.IO)

    fun updateReminder(reminder: Reminder): Flow<Reminder> = flow {
        localDataSource.saveLoan(reminder)
        systemDataSource.logLoanUpdate(reminder)
        emit(reminder)
    }.flowOn(Dispatchers.IO)

    private fun boolToInt(value: Boolean) : Int = if(value) 0 else 8

    private fun defaultFlag(): Int = 0
}
