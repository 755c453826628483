package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

internal class SearchErrorHandler(private val model: FollowedUserListsViewModel) :
    suspend FlowCollector<SearchResult>.(Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<SearchResult>, error: Throwable
    ) {
        model._viewState.value = FollowedUserListsViewModel.ViewState.Error
    }

}
