/*
 * Holds the values one history entry displays; statusButton is the only field that can be
 * reassigned.
 */
package ui.history.model

import app.book.format.BookFormat

data class UiRecordHistory(
    val recordId: String,
    val checkoutId: String,
    val title: String,
    val cover: String,
    val bookInfoFormat: BookFormat,
    val author: String,
    val start: Long,
    val end: Long,
    var statusButton: Int,
    val issueDate: String
)
