/*
 * A past checkout of a record with its display fields, numeric start and end times, and a text
 * issue date.
 */
package velvitro.reader_kotlin.data.server.d

data class CheckoutHistoryItem(
    val id: String?,
    val recordId: String?,
    val title: String?,
    val author: String?,
    val coverUrl: String?,
    val format: String?,
    val startDate: Long?,
    val endDate: Long?,
    val issueDate: String?
)
