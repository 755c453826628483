/*
 * Reacts to the result of unfollowing all authors. It clears the displayed list only when authors
 * came back, and then shows the empty state.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.EmptyViewState

class UnfollowAllCollector(private val model: FollowedAuthorsDetailViewModel) : FlowCollector<List<FollowedAuthor>> {

    override suspend fun emit(value: List<FollowedAuthor>) {
        value.let {
            // An empty emission skips handleCollect, but EmptyViewState is still set below.
            if (!it.isEmpty()) {
                model.handleCollect(arrayListOf())
            }
            model._viewState.value = EmptyViewState
        }
    }
}
