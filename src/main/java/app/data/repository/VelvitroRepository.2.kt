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
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.MenuVisibility
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PatronInfo
import velvitro.reader.domain.ProfileLimits
import velvitro.reader.domain.Reminder
import velvitro.reader.domain.userlists.UserList

class VelvitroRepository(
    private val remoteDataSource: RemoteService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: PreferenceStore,
    private val systemDataSource: EventLogger
) {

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
        val settings = getUserSettings()

        if (settings != null) {
            return MenuVisibility(
                boolToInt(settings.holdsEnabled),
                boolToInt(false),
                boolToInt(settings.recordsEnabled),
                getLoanCount(settings),
                boolToInt(settings.checkoutsEnabled),
                boolToInt(settings.fullNameOrEmpty().isNotEmpty()),
                getDefaultFlag(),
                boolToInt(settings.notificationsEnabled),
                boolToInt(hasContributor(settings)),
                getCardStatus(),
                getHoldCount(settings),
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
        val shelf = remoteDataSource.getRecordSummaries(offset, limit)
        if (offset == 0) {
            localDataSource.clearCheckouts()
        }
        localDataSource.saveRecordSummaries(shelf)
        emit(shelf)
    }.catch {
        // Fall back to the locally stored copy when the remote call fails
        emit(localDataSource.getRecordSummaries())
    }.flowOn(Dispatchers.IO)

    fun hasLocalFileData(): Boolean = localFileDataSource.isFirstRun()

    fun validatePromoCode(promoCode: String): Flow<Boolean> = flow {
        remoteDataSource.notifyValidateCode(promoCode)
        emit(true)
    }.flowOn(Dispatchers.IO)


    fun postNotificationsRead(notifications: List<Notification>): Flow<Boolean> {
        val ids = notifications.map {
            it.id
        }
        return flow {
            val result = remoteDataSource.checkRecordsPublished(ids)
            localDataSource.saveNotifications(notifications)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    fun setAutoAcceptHolds(enable: Boolean): Flow<Boolean> = flow {
        remoteDataSource.setDataSharing(enable)
        emit(enable)
    }.flowOn(Dispatchers.IO)

    fun addReminder(reminder: Reminder): Flow<Int> =
        addReminderFlow(reminder, this)
            .flowOn(Dispatchers.IO)


    fun setConfigLocale(locale: String): Flow<PatronInfo> {

        // Completes without emitting a value
        return flow {
            remoteDataSource.sendVerificationCode(locale)
        }.flowOn(Dispatchers.IO)
    }

}
