/*
 * Collects search results for the list-detail model. Each emitted result sets the view state to
 * Content(true, false) and posts a one-shot event that carries the result mapped for the UI, so
 * the screen can open search.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.presentation.mappers.toSearchItemUi
import velvitro.commons.binding.SingleEvent
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel.ViewState

class NotifyOnEmptyRequestCollector(private val model: UserListDetailViewModel) : FlowCollector<SearchResult> {

    override suspend fun emit(value: SearchResult) {

        model._viewState.value = ViewState.Content(true, false)
        model._navigateToSearch.value = SingleEvent(value.toSearchItemUi())
    }
}
