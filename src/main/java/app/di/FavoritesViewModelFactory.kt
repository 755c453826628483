package app.di

import l.c.c.i.a
import l.c.c.l.Scope
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel

internal object FavoritesViewModelFactory : Function2<Scope, a, FavoritesViewModel> {
    override fun invoke(scope: Scope, parameters: a): FavoritesViewModel =
        FavoritesViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
