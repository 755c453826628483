/*
 * A list of records with its name, description, privacy flag, owner, follower count, followed flag
 * and cover index; only id is non-null.
 */
package velvitro.reader_kotlin.data.server.d.q

data class UserList(
    val id: Int,
    val listName: String?,
    val listDescription: String?,
    val privateList: Boolean?,
    val ownerId: String?,
    val ownerName: String?,
    val followers: Int?,
    val followed: Boolean?,
    val selectedCoverIdx: Int?,
    val records: List<RecordListResultDto>?
)
