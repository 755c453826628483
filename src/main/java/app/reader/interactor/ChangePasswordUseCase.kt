/*
 * Forwards a password change to the repository's postPatronsNewPassword and returns its Flow of
 * Boolean as-is.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for updating a user's password.
 */
class ChangePasswordUseCase(private val repository: ReaderRepository){
    /**
     * Named arguments keep newPassword and oldPassword, both Strings, from being swapped.
     */
    fun changePassword(newPassword: String, oldPassword: String, userID: String, sessions: String): Flow<Boolean>{
        return repository.postPatronsNewPassword(
            newPassword = newPassword,
            oldPassword = oldPassword,
            userID = userID,
            sessions = sessions
        )
    }
}
