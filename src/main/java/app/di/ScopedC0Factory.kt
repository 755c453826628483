/*
 * Constructs a GetRecordFromUseCase by resolving an AppRepository from the Koin scope passed to
 * invoke.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetRecordFromUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedC0Factory : (Scope, DefinitionParameters) -> GetRecordFromUseCase {
    /**
     * Each call creates a new GetRecordFromUseCase, and the repository instance is left to the
     * scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetRecordFromUseCase = GetRecordFromUseCase(
        repository = scope.get<AppRepository>()
    )
}
