package velvitro.reader.domain.lists

// A record as it stands in a user list (the result of adding it to or removing it from the list).
data class ListDeleteResult(
    val listId: Int,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val error: String? = null
)
