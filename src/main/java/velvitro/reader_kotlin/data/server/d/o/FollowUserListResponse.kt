/*
 * Wraps a single UserList as one entry of FollowedUserListPage.
 */
package velvitro.reader_kotlin.data.server.d.o

import velvitro.reader_kotlin.data.server.d.q.UserList

data class FollowUserListResponse(val userList: UserList)
