/*
 * Collects followed-author lists from a flow, maps each author to its UI model with toAuthorUi,
 * and passes the mapped list to the view model's handleCollectFollowedAuthors on every emission.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.presentation.mappers.toAuthorUi
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.authors.FollowedAuthor

class FollowedAuthorsCollector(private val model: FollowedUserListsViewModel) : FlowCollector<List<FollowedAuthor>> {

    override suspend fun emit(value: List<FollowedAuthor>) {
        model.handleCollectFollowedAuthors(
            value.map { it.toAuthorUi() }
        )
    }
}
