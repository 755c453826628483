/*
 * Passes a checkout id to the repository's deleteHistory and returns that call's Flow of Checkout
 * unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Checkout

/**
 * Interactor for retrieving a specific checkout item.
 */
class GetCheckoutUseCase(private val repository: ReaderRepository){
    fun getCheckout(checkoutId: String): Flow<Checkout>{
        return repository.deleteHistory(
            checkOutId = checkoutId
        )
    }
}
