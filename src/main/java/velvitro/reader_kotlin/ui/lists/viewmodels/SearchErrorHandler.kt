/*
 * Wraps exactly one of two view models: each public constructor fills one slot and leaves the
 * other null. On a search failure invoke sets the Error view state on whichever model is present,
 * and the error itself and the collector are left unused.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.search.SearchResult
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel.ViewState

// Shows the error state of the followed-lists or of the own-lists screen when a search fails.
class SearchErrorHandler private constructor(
    private val model: FollowedUserListsViewModel?,
    private val viewModel: OwnUserListsViewModel?
) : suspend (FlowCollector<SearchResult>, Throwable) -> Unit {

    constructor(model: FollowedUserListsViewModel) : this(model, null)

    constructor(viewModel: OwnUserListsViewModel) : this(null, viewModel)

    override suspend fun invoke(
        collector: FlowCollector<SearchResult>, error: Throwable
    ) {
        model?.let { model ->
        model._viewState.value = FollowedUserListsViewModel.ViewState.Error
        }
        // The unqualified ViewState here is OwnUserListsViewModel.ViewState through the import,
        // unlike the fully qualified FollowedUserListsViewModel state set above.
        viewModel?.let { viewModel ->
        viewModel._viewState.value = ViewState.Error
        }
    }

}
