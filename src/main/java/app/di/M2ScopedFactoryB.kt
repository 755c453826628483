/*
 * Constructs a GetStringValueUseCase in the same way as M2ScopedFactoryA, from the scope's
 * AppRepository.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetStringValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object M2ScopedFactoryB : (Scope, DefinitionParameters) -> GetStringValueUseCase {
    /**
     * Each call builds a new use case, but its repository is whatever the scope resolves.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetStringValueUseCase = GetStringValueUseCase(
        repository = scope.get<AppRepository>()
    )
}
