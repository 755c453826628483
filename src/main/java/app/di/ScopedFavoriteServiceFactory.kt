package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.cache.FavoriteModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedFavoriteServiceFactory : (Scope, DefinitionParameters) -> FavoriteModel{
    override fun invoke(it: Scope, p: DefinitionParameters): FavoriteModel{
        return FavoriteModel(it.get(DataRepository::class, null, null))
    }
}
