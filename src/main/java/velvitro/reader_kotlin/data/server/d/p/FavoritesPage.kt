/*
 * A list of Favorite entries and a total, either of which may be null.
 */
package velvitro.reader_kotlin.data.server.d.p

data class FavoritesPage(val favorites: List<Favorite>?, val total: Int?)
