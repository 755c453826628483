/*
 * A record with title, author, cover and format, all nullable; the cover field is named coverURL,
 * unlike coverUrl elsewhere.
 */
package velvitro.reader_kotlin.data.server.d.p

data class Favorite(
    val id: String?,
    val recordId: String?,
    val title: String?,
    val author: String?,
    val coverURL: String?,
    val format: String?
)
