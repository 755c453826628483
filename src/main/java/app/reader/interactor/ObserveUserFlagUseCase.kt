/*
 * Forwards the terms flag and the user id to the repository's postTermsAccepted and returns that
 * Flow of Boolean unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for accepting the terms of service.
 */
class ObserveUserFlagUseCase(private val repository: ReaderRepository) {
    fun observeUserFlag(acceptedTerms: Boolean, userID: String): Flow<Boolean>{
        return repository.postTermsAccepted(
            termsAccepted = acceptedTerms,
            userID = userID
        )
    }
}
