/*
 * Matches the shape of a flow catch action for followed-author loading: it neither emits to the
 * collector nor rethrows, so a failure simply ends the flow.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.authors.FollowedAuthor

internal class LoadDataErrorHandler :
    suspend (FlowCollector<List<FollowedAuthor>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<FollowedAuthor>>, error: Throwable
    ) {
        // The error is ignored
    }

}
