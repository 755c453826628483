/*
 * Handles a failure in the unfollow-all flow by moving the detail view model to ErrorViewState.
 * The collector and the throwable are ignored.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel.ViewState.ErrorViewState

class UnfollowAllErrorHandler (private val model: FollowedAuthorsDetailViewModel) : suspend (FlowCollector<List<FollowedAuthor>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<FollowedAuthor>>, error: Throwable) {
        model._viewState.value = ErrorViewState
    }
}
