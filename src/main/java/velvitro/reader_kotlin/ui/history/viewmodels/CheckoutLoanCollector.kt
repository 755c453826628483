/*
 * Handles a successful loan checkout. Every article the flow emits, whatever its id, sets the view
 * state to CheckoutSuccessState.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Article

class CheckoutLoanCollector(private val viewModel: HistoryViewModel) : FlowCollector<Article> {
    override suspend fun emit(value: Article) {
        "checkoutLoan Success ${value.id}"
        viewModel._viewState.value = HistoryViewModel.ViewState.CheckoutSuccessState
    }
}
