/*
 * Takes the checkout returned for a delete notification, converts it to its UI form and asks the
 * adapter to scroll to that item.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import app.presentation.mappers.toUiRecordHistory
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Checkout

class NotifyDeleteCollector(private val viewModel: HistoryViewModel) : FlowCollector<Checkout> {
    override suspend fun emit(value: Checkout) {
        viewModel.adapter.scrollToItem(value.toUiRecordHistory())
    }
}
