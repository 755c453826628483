/*
 * A hold on a record, with its availability and timestamps.
 */
package velvitro.reader.domain

data class Hold(
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val status: String,
    val available: Boolean,
    val dateHold: Long,
    val availableUntil: Long,
    val notifiedTime: Long,
    val cover: String,
    val format: String,
    val issueDate: String
)
