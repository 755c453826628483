package app.data.repository

import android.view.View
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
import velvitro.reader.domain.ConfigurationData
import velvitro.reader.domain.Hold
import velvitro.reader.domain.IntroductionInfo
import velvitro.reader.domain.Notification
import velvitro.reader.domain.v.UserList

// Loads checkout history, holds, a single user list and notifications from the
// remote service and caches them locally, falling back to the cache when the
// remote call fails. Also decides which configuration sections are visible.
class ReaderRepository(
    private val remoteDataSource: RemoteService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger
) {
    fun getHistoryList(p: Int, s: Int): Flow<List<Checkout>> = flow {
        val list = remoteDataSource.getCheckouts(p, s)
        if (p == 0) localDataSource.clearLoans()
        localDataSource.saveCheckouts(list)
        emit(list)
    }.catch {
        emit(localDataSource.getCheckouts())
    }.flowOn(Dispatchers.IO)

    fun getHolds(p: Int, s: Int): Flow<List<Hold>> = flow {
        val list = remoteDataSource.getRecords(p, s)
        if (p == 0) localDataSource.clearSummaries()
        localDataSource.saveRecords(list)
        emit(list)
    }.catch {
        emit(localDataSource.getRecords())
    }.flowOn(Dispatchers.IO)

    fun getInt(key: String): Int = localFileDataSource.getInt(key)

    fun getStoredString(): String = localFileDataSource.getStoredString()

    fun getList(id: Int): Flow<UserList> = flow {
        val l = remoteDataSource.getList(id)
        l.isMine = (l.ownerId == localFileDataSource.getUserId())
        emit(l)
    }.flowOn(Dispatchers.IO)

    fun getNotificationList(p: Int, s: Int): Flow<List<Notification>> = flow {
        val list = remoteDataSource.getNotificationsPage(p, s)
        if (p == 0) localDataSource.clearRecords()
        localDataSource.deleteNotifications(list)
        emit(list)
    }.catch {
        emit(localDataSource.getNotifications())
    }.flowOn(Dispatchers.IO)

    private fun hasContributor(config: ConfigurationData): Boolean = config.introduction?.let { hasContent(it) } == true

    private fun descriptionVisibility(config: ConfigurationData): Int = if (config.hasDescription && config.description?.isNotEmpty() == true) View.VISIBLE else View.GONE
    private fun relatedVisibility(config: ConfigurationData): Int = if (config.related != null && config.isRelatedEnabled == true) {
        if (config.related?.items?.isNotEmpty() == true) View.VISIBLE else View.GONE
    } else View.GONE

    private fun downloadVisibility(): Int = if (localFileDataSource.isFirstRun()) View.GONE else View.VISIBLE
    private fun firstRunVisibility(): Int = if (localFileDataSource.isFirstRun()) View.GONE else View.VISIBLE

    // True when at least one of the introduction's texts is not blank.
    private fun hasContent(intro: IntroductionInfo): Boolean = !(
            intro.title.isNullOrBlank() && intro.subtitle.isNullOrBlank() &&
                    intro.description.isNullOrBlank() && intro.author.isNullOrBlank() &&
                    intro.link.isNullOrBlank()
            )

}
