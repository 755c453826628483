/*
 * One record within a list, with the list's id, display fields and an optional error text.
 */
package velvitro.reader_kotlin.data.server.d.q

data class RecordListResultDto(
    val listId: Int?,
    val recordId: String?,
    val title: String?,
    val author: String?,
    val coverUrl: String?,
    val format: String?,
    val error: String?
)
