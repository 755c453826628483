/*
 * Constructs a GetUserUseCase whose only input is the AppRepository resolved from the Koin scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetUserUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedSFactory : (Scope, DefinitionParameters) -> GetUserUseCase {
    /**
     * Each call builds a new use case, but its repository is whatever the scope resolves.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetUserUseCase = GetUserUseCase(
        repository = scope.get<AppRepository>()
    )
}
