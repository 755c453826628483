package velvitro.reader.domain

// An entry of the patron's checkout history.
data class Checkout(
    val id: String,
    val recordId: String?,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val startDate: Long,
    val endDate: Long,
    val issueDate: String,
    val downloadUrl: String? = null,
    val fileSize: Long = 0
)
