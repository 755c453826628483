package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.catalog.ReadingModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedReadingServiceFactory : (Scope, DefinitionParameters) -> ReadingModel{
    override fun invoke(it: Scope, p: DefinitionParameters): ReadingModel{
        return ReadingModel(it.get(DataRepository::class, null, null))
    }
}
