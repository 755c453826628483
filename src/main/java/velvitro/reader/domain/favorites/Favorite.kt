/*
 * A record the patron marked as favorite.
 */
package velvitro.reader.domain.favorites

data class Favorite(
    val id: String,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String
)
