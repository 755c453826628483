/*
 * One page of reading lists: the lists, which may be null, and the total count.
 */
package velvitro.reader.domain.lists

import velvitro.reader.domain.userlists.UserList

data class ListsPage(val lists: List<UserList>?, val total: Int)
