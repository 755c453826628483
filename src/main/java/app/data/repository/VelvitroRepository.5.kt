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
import velvitro.reader.domain.Availability
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.ConfigurationData
import velvitro.reader.domain.Reminder
import velvitro.reader.domain.favorites.FavoritesPage
import velvitro.reader.domain.follow.FollowedAuthor

class VelvitroRepository(
    private val remoteDataSource: RemoteService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger
) {
    fun getAllReminder(): Flow<List<Reminder>> =
        flow {
            emit(localDataSource.getLoans())
        }.catch {
            emit(emptyList())
        }.flowOn(Dispatchers.IO)

    // The stored value is the given one scaled by one million.
    fun storeSizeInMegabytes(sizeInMegabytes: Int) {
        localFileDataSource.storeSizeInBytes(sizeInMegabytes * 1000000)
    }

    fun getAvailability(recordId: String, issueDate: String): Flow<Availability> =
        flow {
            emit(remoteDataSource.getBook(recordId, issueDate))
        }.catch {
        }.flowOn(Dispatchers.IO)

    fun storeIntValue(key: String, value: Int) {
        localFileDataSource.putInt(key, value)
    }

    fun getBooleanValue(key: String, defaultValue: Boolean?): Boolean =
        localFileDataSource.getBoolean(key, defaultValue)

    fun storeSettingsAutoAcceptHolds(enable: Boolean): Flow<Unit> =
        flow {
            localFileDataSource.setFeatureEnabled(enable)
        }.flowOn(Dispatchers.IO)

    fun getClientLibrary(): Flow<ClientLibrary?> =
        flow {
            emit(localFileDataSource.getClientLibrary())
        }.flowOn(Dispatchers.IO)

    fun storeSettingsMode(isByBorrowMode: Boolean): Flow<Boolean> =
        flow {
            localFileDataSource.setTrackingEnabled(isByBorrowMode)
            emit(isByBorrowMode)
        }.flowOn(Dispatchers.IO)

    fun getConfigurationData(): ConfigurationData =
        localFileDataSource.getConfigurationData()

    fun setShowOnBoarding(showOnBoarding: Boolean) {
        localFileDataSource.setOnboardingShown(showOnBoarding)
    }

    // Counts remote notifications; on failure falls back to the unread ones stored locally.
    fun getCountUnreadNotifications(): Flow<Int> =
        flow {
            emit(remoteDataSource.getNotifications().size)
        }.catch {
            emit(localDataSource.getNotifications().filter { it.isUnread() }.size)
        }.flowOn(Dispatchers.IO)

    fun unFollowAllAuthors(userId: String): Flow<List<FollowedAuthor>> =
        flow {
            emit(remoteDataSource.getAuthorsFollowedBy(userId))
        }.flowOn(Dispatchers.IO)

    fun getFavorites(
        userId: String,
        currentPage: Int,
        totalItems: Int,
    ): Flow<FavoritesPage> =
        flow {
            emit(remoteDataSource.getFavorites(userId, currentPage, totalItems))
        }.flowOn(Dispatchers.IO)

}
