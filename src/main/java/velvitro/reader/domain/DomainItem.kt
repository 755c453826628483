package velvitro.reader.domain

// An entry of the patron's viewing history (visualizations).
data class DomainItem(
    val id: String,
    val recordId: String,
    val type: String,
    val title: String,
    val author: String,
    val thumbnail: String,
    val format: String,
    val date: Long
)
