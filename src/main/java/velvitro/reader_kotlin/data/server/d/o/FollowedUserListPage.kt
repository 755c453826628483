/*
 * A list of FollowUserListResponse entries with a total count, neither nullable.
 */
package velvitro.reader_kotlin.data.server.d.o

data class FollowedUserListPage(val items: List<FollowUserListResponse>, val total: Int)
