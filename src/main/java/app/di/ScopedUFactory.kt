/*
 * Constructs an IsLoggedInUseCase from the AppRepository that the Koin scope resolves.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.IsLoggedInUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedUFactory : (Scope, DefinitionParameters) -> IsLoggedInUseCase {
    /**
     * UserListDetailViewModelFactory requests a value of this type and passes it as isKB.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): IsLoggedInUseCase = IsLoggedInUseCase(
        repository = scope.get<AppRepository>()
    )
}
