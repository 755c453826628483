package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.catalog.SessionModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Scoped Services
 */

object ScopedSessionServiceFactory : (Scope, DefinitionParameters) -> SessionModel {
    override fun invoke(it: Scope, p: DefinitionParameters): SessionModel {
        return SessionModel(it.get(DataRepository::class, null, null))
    }
}
