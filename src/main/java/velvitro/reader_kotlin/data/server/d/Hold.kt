/*
 * A hold on a record with its status, availability flag and times, plus the title, author, cover
 * and format to show; all nullable.
 */
package velvitro.reader_kotlin.data.server.d

data class Hold(
    val id: String?,
    val recordId: String?,
    val title: String?,
    val author: String?,
    val status: String?,
    val available: Boolean?,
    val startTime: Long?,
    val availableUntilTime: Long?,
    val notifiedTime: Long?,
    val coverUrl: String?,
    val format: String?,
    val issueDate: String?
)
