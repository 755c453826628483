package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to get the user's data sharing setting.
 */
class ObserveUserStatusUseCase(private val repository: ReaderRepository){
    /**
     * Emits the show-recommendation Boolean for the given user id.
     */
    fun observeUserStatus(userId: String): Flow<Boolean>{
        return repository.getPatronsShowRecommendation(
            userId = userId
        )
    }
}
