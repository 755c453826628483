/*
 * Holds one purchase suggestion for display, with title, author, status and request and response
 * times stored as Long values.
 */
package purchase.suggestion.model

import velvitro.reader.domain.PurchaseSuggestionStatus

data class UiPurchaseSuggestion(
    val id: Int,
    val title: String,
    val author: String,
    val status: PurchaseSuggestionStatus,
    val request: Long,
    val response: Long
) {
    val suggestionId: Int get() = id
    val requestTime: Long get() = request
    val responseTime: Long get() = response
}
