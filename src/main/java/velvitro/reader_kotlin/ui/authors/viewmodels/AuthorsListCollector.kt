/*
 * Receives each emitted list of followed authors, marks the detail screen as loaded, then passes
 * the list to the view model.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.LoadedViewState

class AuthorsListCollector(private val model: FollowedAuthorsDetailViewModel): FlowCollector<List<FollowedAuthor>> {

    override suspend fun emit(value: List<FollowedAuthor>) {
        val loaded = true
        value.let {
            // An empty list gives LoadedViewState(true, true), and the state is set before
            // handleCollect receives the list.
            model._viewState.value = LoadedViewState(loaded, it.isEmpty())

            model.handleCollect(it)

        }
    }

}
