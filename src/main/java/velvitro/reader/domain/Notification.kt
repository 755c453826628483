/*
 * A patron notification; isUnread negates isRead.
 */
package velvitro.reader.domain

data class Notification(
    val id: String,
    val title: String,
    val message: String,
    val recordId: String?,
    val date: Long,
    val isRead: Boolean
) {
    fun isUnread(): Boolean = !isRead
}
