/*
 * One page of favorites plus the overall count.
 */
package velvitro.reader.domain.favorites

data class FavoritesPage(val favorites: List<Favorite>, val total: Int)
