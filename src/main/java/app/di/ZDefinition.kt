/*
 * Creates a SetFlagUseCase on the scope's DataRepository. If the repository cannot be resolved,
 * scope.get throws before construction.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.SetFlagUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ZDefinition: Function2<Scope, DefinitionParameters, SetFlagUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        SetFlagUseCase(
            repository = scope.get<DataRepository>(),
        )

}
