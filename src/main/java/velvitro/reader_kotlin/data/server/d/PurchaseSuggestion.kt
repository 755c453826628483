/*
 * A suggested purchase with its status and dates; only id is non-null.
 */
package velvitro.reader_kotlin.data.server.d

data class PurchaseSuggestion(
    val id: Int,
    val title: String?,
    val author: String?,
    val status: String?,
    val creationDate: Long?,
    val modificationDate: Long?
)
