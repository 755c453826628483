package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving auto-accept holds setting for a patron.
 */
class ObserveUserAccessUseCase(private val repository: ReaderRepository){
    /**
     * Emits the auto-accept holds flag for the given user id as a Boolean.
     */
    fun observeUserAccess(userId: String): Flow<Boolean>{
        return repository.getPatronsAutoAcceptHolds(
            userId = userId
        )
    }
}
