/*
 * Maps an item id string to the checkout flow from deleteHistory, whose values match what
 * NotifyDeleteCollector takes.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Checkout

class NotifyDeleteMapper(private val viewModel: HistoryViewModel) : suspend (String) -> Flow<Checkout> {
    override suspend fun invoke(itemId: String): Flow<Checkout> {
        return viewModel.deleteHistory.getCheckout(itemId)
    }
}
