package velvitro.reader_kotlin.ui.authors.viewmodels

import app.presentation.mappers.toSearchItemUi
import velvitro.commons.binding.SingleEvent
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult

class NavigateToSearchCollector(private val model: FollowedAuthorsDetailViewModel): FlowCollector<SearchResult> {

    override suspend fun emit(value: SearchResult) {
        value.let {
            model._navigateToSearch.setValue(SingleEvent(it.toSearchItemUi()))
        }
    }
}
