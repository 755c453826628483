/*
 * The three states a purchase suggestion can have.
 */
package velvitro.reader.domain

enum class PurchaseSuggestionStatus { WAITING, BOUGHT, REFUSED }
