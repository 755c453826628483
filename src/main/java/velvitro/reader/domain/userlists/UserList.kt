package velvitro.reader.domain.userlists

import velvitro.reader.domain.lists.ListDeleteResult

// A patron's reading list; [isOwner] is set when it belongs to the signed-in patron.
data class UserList(
    val id: Int,
    val name: String,
    val description: String,
    val isPrivate: Boolean,
    val ownerId: String,
    val ownerName: String,
    val followers: Int,
    val isFollowed: Boolean,
    val selectedCoverIdx: Int,
    var records: List<ListDeleteResult>,
    var isOwner: Boolean = false
)
