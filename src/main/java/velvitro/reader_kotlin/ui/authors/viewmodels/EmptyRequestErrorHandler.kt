/*
 * Handles a failure in a search-result flow by putting the detail view model into ErrorViewState,
 * without using the collector or the throwable.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.ErrorViewState

class EmptyRequestErrorHandler(private val model: FollowedAuthorsDetailViewModel) : suspend (FlowCollector<SearchResult>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<SearchResult>, error: Throwable) {
        model._viewState.value = ErrorViewState
    }

}
