package app.presentation.mappers

import app.commons.ui.binding.items.model.AuthorItem
import app.platform.commons.binding.item.CustomListItem
import app.presentation.common.lists.model.CoverUi
import app.presentation.ui.lists.model.SearchItemUi
import app.presentation.ui.lists.models.UserListUi
import core.shared.ui.authors.model.AuthorUi
import core.ui.features.search.model.RecordUi
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.domain.search.SearchResult
import velvitro.reader.domain.userlists.UserList

/** The list as the lists screens show it; its covers are those of its records. */
fun UserList.toUserListUi(): UserListUi = UserListUi(
    id, name, description, isPrivate, isOwner, isFollowed, followers, selectedCoverIdx,
    records.map { it.cover }.filter { it.isNotEmpty() }.distinct().map { CoverUi(it) },
    records.map { it.toListItemUi() }
)

/**
 * The record's recordId becomes the RecordUi id.
 */
fun ListDeleteResult.toListItemUi(): RecordUi = RecordUi(recordId, title, author, cover, format)

fun RecordUi.toAuthorItem(): AuthorItem = AuthorItem(id, title, cover, format)

fun Favorite.toAuthorItem(): AuthorItem = AuthorItem(recordId, title, cover, format)

/**
 * Authors have no cover or format, so both go as empty strings.
 */
fun FollowedAuthor.toAuthorItem(): AuthorItem = AuthorItem(id, info.name, "", "")

/**
 * The URL is both the id and the cover. Title and format are empty, and selected marks the chosen
 * cover.
 */
fun CoverUi.toAuthorItem(selected: Boolean): AuthorItem = AuthorItem(url, "", url, "", selected)

fun FollowedAuthor.toAuthorUi(): AuthorUi = AuthorUi(id, info.name)

/** The records found, to open in the search screen. */
fun SearchResult.toSearchItemUi(): SearchItemUi = SearchItemUi(
    "", null, items.orEmpty().map { RecordUi(it.id, it.title, it.author, it.cover, it.format) }, null
)

/** A list of the "add to list" sheet, checked when it holds the record [recordId]. */
fun toCustomListItem(list: UserList, recordId: String? = null): CustomListItem =
    CustomListItem(list.id, list.name, recordId != null && list.records.any { it.recordId == recordId })
