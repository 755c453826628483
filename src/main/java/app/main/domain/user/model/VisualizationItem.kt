package app.main.domain.user.model

import app.book.format.BookFormat

/** An entry of the patron's viewing history as the visualizations list shows it. */
data class VisualizationItem(
    val id: String,
    val recordId: String,
    val type: String,
    val title: String,
    val author: String,
    val thumbnail: String,
    val format: BookFormat,
    val date: Long
)
