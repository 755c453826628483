/*
 * A list of UserList entries with a total count, both nullable.
 */
package velvitro.reader_kotlin.data.server.d.q

data class PublicList(val lists: List<UserList>?, val total: Int?)
