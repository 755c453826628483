package app.di

import app.reader.interactor.favorites.FavoritesModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryH2 : Function2<Scope, DefinitionParameters, FavoritesModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FavoritesModel =
        FavoritesModel(scope.get())
}
