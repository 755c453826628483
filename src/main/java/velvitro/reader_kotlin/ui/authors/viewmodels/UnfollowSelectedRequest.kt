/*
 * Request body for the unfollow-selected flow. When invoked, it sends nothing to the collector and
 * returns immediately.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.authors.FollowedAuthor

class UnfollowSelectedRequest : suspend (FlowCollector<List<FollowedAuthor>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<FollowedAuthor>>) {
        // Intentionally does nothing.
    }

}
