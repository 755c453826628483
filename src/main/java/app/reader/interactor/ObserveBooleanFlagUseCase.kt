package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for updating the data sharing setting.
 */
class ObserveBooleanFlagUseCase(private val repository: ReaderRepository){
    /**
     * isEnabled is forwarded as isByBorrowMode; the flow emits a Boolean result.
     */
    fun observeBooleanFlag(isEnabled: Boolean): Flow<Boolean>{
        return repository.storeSettingsMode(
            isByBorrowMode = isEnabled
        )
    }
}
