/*
 * Constructs a GetClientLibraryUseCase whose only dependency is the AppRepository resolved from
 * the Koin scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetClientLibraryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedG2Factory : (Scope, DefinitionParameters) -> GetClientLibraryUseCase {
    /**
     * Resolution by type fails if the scope holds no AppRepository definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetClientLibraryUseCase = GetClientLibraryUseCase(
        repository = scope.get<AppRepository>()
    )
}
