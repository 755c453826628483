/*
 * Resets OwnUserListsViewModel's view state to Idle when invoked; its signature matches a Flow
 * onStart action, and it emits nothing to the collector.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel.ViewState

class SearchStartedHandler(
    private val viewModel: OwnUserListsViewModel
) : suspend (FlowCollector<SearchResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SearchResult>) {
        viewModel._viewState.value = ViewState.Idle
    }
}
