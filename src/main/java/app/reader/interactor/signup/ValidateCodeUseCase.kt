package app.reader.interactor.signup

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for checking a registration (promotional) code with the library.
 */
class ValidateCodeUseCase(private val repository: ReaderRepository) {
    fun validate(code: String): Flow<Boolean> {
        // code is passed unchanged as promoCode; the repository decides whether it is valid.
        return repository.validatePromoCode(promoCode = code)
    }
}
