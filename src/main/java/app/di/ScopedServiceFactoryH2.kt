package app.di

import app.reader.interactor.favorites.FavoritesModel
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryH2 : Function2<Scope, a, FavoritesModel> {
    override fun invoke(scope: Scope, parameters: a): FavoritesModel =
        FavoritesModel(scope.get())
}
