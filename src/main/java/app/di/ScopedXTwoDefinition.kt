/*
 * Creates a GetConfigUseCase over the DataRepository found in the calling Koin scope, for use by
 * ValidateCodeViewModelDefinition.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetConfigUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedXTwoDefinition: Function2<Scope, DefinitionParameters, GetConfigUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        GetConfigUseCase(
            repository = scope.get<DataRepository>(),
        )

}
