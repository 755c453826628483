/*
 * Copies a domain purchase suggestion into the UI model field for field, dates included.
 */
package app.presentation.mappers

import purchase.suggestion.model.UiPurchaseSuggestion
import velvitro.reader.domain.PurchaseSuggestion

fun PurchaseSuggestion.toUiSuggest(): UiPurchaseSuggestion =
    UiPurchaseSuggestion(id, title, author, status, requestDate, responseDate)
