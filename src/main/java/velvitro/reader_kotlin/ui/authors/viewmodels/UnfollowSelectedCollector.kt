/*
 * Handles the authors returned after unfollowing a selection: each author is pushed as its own
 * AuthorItemViewState, and then the model reloads its data.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.AuthorItemViewState

class UnfollowSelectedCollector(private val model: FollowedAuthorsDetailViewModel): FlowCollector<List<FollowedAuthor>> {

    override suspend fun emit(value: List<FollowedAuthor>) {
        value.let {
            for(author in it){
                model._viewState.value = AuthorItemViewState(author)
            }
            // loadData runs even when the list is empty, once the loop has set the state for every
            // author.
            model.loadData()
        }
    }
}
