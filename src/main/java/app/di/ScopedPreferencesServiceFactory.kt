/*
 * Koin definition that builds an ObserveUserStatusUseCase over the DataRepository obtained from
 * the scope, creating a new use case each time invoke runs.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.ObserveUserStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedPreferencesServiceFactory : (Scope, DefinitionParameters) -> ObserveUserStatusUseCase{
    override fun invoke(it: Scope, p: DefinitionParameters): ObserveUserStatusUseCase {
        return ObserveUserStatusUseCase(it.get(DataRepository::class, null, null))
    }
}
