package velvitro.reader_kotlin.data.server.d

data class CheckoutHistoryItem(
    val id: String?,
    val recordId: String?,
    val title: String?,
    val author: String?,
    val coverUrl: String?,
    val format: String?,
    val startTime: Long?,
    val endTime: Long?,
    val issueDate: String?
)
