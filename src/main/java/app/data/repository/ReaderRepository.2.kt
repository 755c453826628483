package app.data.repository

import app.reader.api.EventLogger
import app.data.source.LocalDataSource
import app.reader.api.PreferenceStore
import app.data.source.RemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.Article
import velvitro.reader.domain.Hold
import velvitro.reader.domain.favorite.Favorite
import velvitro.reader.domain.lists.ListDeleteResult

// Repository flows that cancel a hold, change a password, check out a loan, set recommendations,
// and handle favorites and record lists.
class ReaderRepository constructor(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger
) {
    fun cancelHold(id: String): Flow<Hold> = flow {
        emit(
            remoteDataSource.cancelHolds(id)
                .also { localDataSource.setHolds(it) }
        )
    }.catch { }.flowOn(Dispatchers.IO)

    fun postPatronsNewPassword(newPassword: String, oldPassword: String, userID: String, sessions: String): Flow<Boolean> = flow {
        remoteDataSource.postPatronsNewPassword(newPassword, oldPassword, userID, sessions)
        emit(true)
    }.flowOn(Dispatchers.IO)

    fun checkoutLoan(recordId: String, bookingType: String?, from: String): Flow<Article> = flow {
        emit(remoteDataSource.checkoutLoan(recordId, bookingType, from))
    }.flowOn(Dispatchers.IO)

    fun postPatronsShowRecommendations(activate: Boolean): Flow<Boolean> = flow {
        remoteDataSource.postPatronsShowRecommendations(activate)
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
        emit(remoteDataSource.postRecordToList(userId, uuid, recordId))
    }.flowOn(Dispatchers.IO)

    fun deleteFavoriteRecord(userId: String, resourceId: String): Flow<List<Favorite>> = flow {
        emit(remoteDataSource.deleteFavoriteRecord(userId, resourceId))
    }.flowOn(Dispatchers.IO)

}
