/*
 * A patron's purchase suggestion and its review status.
 */
package velvitro.reader.domain

data class PurchaseSuggestion(
    val id: Int,
    val title: String,
    val author: String,
    val status: PurchaseSuggestionStatus,
    val requestDate: Long,
    val responseDate: Long
)
