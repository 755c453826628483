package velvitro.reader.domain

// A reading reminder: an alarm at [timestamp], repeated on the days listed in [repeat].
data class Reminder(
    val id: Int,
    val title: String,
    val timestamp: Long,
    val repeat: String,
    val enabled: Boolean
)
