/*
 * Passes the given integer to the repository's setRequestTimeout as timeoutMillis; no range check
 * happens here.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class SetCounterUseCase(private val repository: ReaderRepository) {
    fun setCounter(incrementedCounter: Int) {
        repository.setRequestTimeout(timeoutMillis =incrementedCounter)
    }
}
