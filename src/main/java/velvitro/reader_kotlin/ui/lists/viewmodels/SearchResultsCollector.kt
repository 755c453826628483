/*
 * Turns each search result into view-model state: content with an empty flag when items exist,
 * then a one-shot navigation event carrying the UI-mapped result.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.presentation.mappers.toSearchItemUi
import velvitro.commons.binding.SingleEvent
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel.ViewState

class SearchResultsCollector(
    private val viewModel: OwnUserListsViewModel
) : FlowCollector<SearchResult> {
    override suspend fun emit(value: SearchResult) {
        value.run {
            // Null items leave the view state unchanged, but the navigation event is still posted.
            if (value.items != null) {
                this@SearchResultsCollector.viewModel._viewState.value = ViewState.Content(
                    true,
                    value.items!!.isEmpty()
                )
            }
            this@SearchResultsCollector.viewModel._navigateToSearch.value =
                SingleEvent(toSearchItemUi())
        }
    }


}
