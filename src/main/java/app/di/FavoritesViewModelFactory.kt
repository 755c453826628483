/*
 * Constructs a FavoritesViewModel by resolving each of its five constructor arguments from the
 * Koin scope by type, while the supplied parameters are ignored.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel

internal object FavoritesViewModelFactory : Function2<Scope, DefinitionParameters, FavoritesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FavoritesViewModel =
        FavoritesViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
