package app.commons.ui.binding.items.model

/** A tile of a records grid (a record, a followed author or a cover): what it shows and whether it is selected. */
data class AuthorItem(
    val id: String,
    val title: String,
    val cover: String,
    val format: String,
    val isSelected: Boolean = false
)
