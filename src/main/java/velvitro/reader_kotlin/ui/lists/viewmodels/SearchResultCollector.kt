/*
 * Maps every search result to a UI item, wraps it in a SingleEvent and sets it on the view model's
 * navigation LiveData; because it uses setValue, emissions must arrive on the main thread.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.presentation.mappers.toSearchItemUi
import velvitro.commons.binding.SingleEvent
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

class SearchResultCollector(
    private val model: FollowedUserListsViewModel
) : FlowCollector<SearchResult> {
    override suspend fun emit(value: SearchResult) {
        model._navigateToSearch.setValue(
            SingleEvent(value.toSearchItemUi()))
    }
}
