/*
 * Feeds pages of favorites from a flow into OwnUserListsViewModel, appending each page's entries
 * as author items to the view model's shared listRecord and republishing it.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.favorites.FavoritesPage
import app.presentation.mappers.toAuthorItem

class FavoritesCollector(
    private val page: Int,
    private val viewModel: OwnUserListsViewModel
) : FlowCollector<FavoritesPage> {
    override suspend fun emit(value: FavoritesPage) {
        // Only page 0 sets the total and chooses between the list and the empty view; later pages
        // only append.
        if (page == 0) {
            viewModel._favoriteElements.value = value.total
            if (value.favorites.isNotEmpty()) {
                viewModel._visibilityFavorites.value = View.VISIBLE
                viewModel._visibilityEmptyViewFavorites.value = View.GONE

            } else {
                viewModel._visibilityEmptyViewFavorites.value = View.VISIBLE
                viewModel._visibilityFavorites.value = View.GONE
            }

        }
        value.favorites.map { viewModel.listRecord.add(it.toAuthorItem()) }
        viewModel._favoriteRecords.value = viewModel.listRecord
    }
}
