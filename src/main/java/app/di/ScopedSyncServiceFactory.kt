/*
 * Koin definition that builds a GetConfigUseCase from the scope's DataRepository, the same
 * construction ScopedNotificationServiceFactory performs for that type.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetConfigUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Scoped Services
 */

object ScopedSyncServiceFactory : (Scope, DefinitionParameters) -> GetConfigUseCase {
    override fun invoke(it: Scope, p: DefinitionParameters): GetConfigUseCase {
        return GetConfigUseCase(it.get(DataRepository::class, null, null))
    }
}
