/*
 * A titled message tied to a record, with its date and read flag.
 */
package velvitro.reader_kotlin.data.server.d

data class Notification(
    val id: String?,
    val title: String?,
    val message: String?,
    val recordId: String?,
    val date: Long?,
    val read: Boolean?
)
