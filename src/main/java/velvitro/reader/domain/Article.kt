package velvitro.reader.domain

// A loan just taken on a record.
data class Article(
    val id: String,
    val recordId: String,
    val format: String,
    val startDate: Long,
    val endDate: Long,
    val issueDate: String
)
