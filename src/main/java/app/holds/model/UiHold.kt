/*
 * Immutable row data for one hold; because it is a data class, its field-wise equality lets the
 * adapter skip binding rows that have not changed.
 */
package app.holds.model

import app.book.format.BookFormat

data class UiHold(
        val id: String,
        val recordId: String,
        val title: String,
        val author: String,
        val status: String,
        val dateHold: Long,
        val availableUntil: Long,
        val notifiedTime: Long,
        val cover: String,
        val bookInfoFormat: BookFormat,
        val issueDate: String
)
