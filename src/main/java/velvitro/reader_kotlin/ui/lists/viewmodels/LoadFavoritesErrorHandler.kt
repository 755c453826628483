/*
 * Gives a favorites-loading action shaped like a Flow catch block; it emits nothing to the
 * collector and does not rethrow.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.favorites.FavoritesPage

class LoadFavoritesErrorHandler() : suspend (FlowCollector<FavoritesPage>, Throwable) -> Unit {
    // Errors while loading favorites are ignored.
    override suspend fun invoke(
        collector: FlowCollector<FavoritesPage>,
        error: Throwable
    ) {
    }
}
