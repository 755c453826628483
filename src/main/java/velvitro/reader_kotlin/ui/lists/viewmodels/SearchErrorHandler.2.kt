package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel.ViewState

class SearchErrorHandler(
    private val viewModel: OwnUserListsViewModel
) : suspend (FlowCollector<SearchResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SearchResult>, error: Throwable) {
        viewModel._viewState.value = ViewState.Error
    }
}
