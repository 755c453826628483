/*
 * Returns the repository's getSettings result, a MenuVisibility, synchronously rather than as a
 * Flow.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import velvitro.reader.domain.MenuVisibility

class GetUserUseCase(private val repository: ReaderRepository) {
    fun getUser(): MenuVisibility {
        return repository.getSettings()
    }
}
