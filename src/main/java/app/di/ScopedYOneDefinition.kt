/*
 * Constructs a GetStringValueUseCase on the scope's DataRepository.
 * EditUserListViewModelDefinition receives this type as its getLocalUserId argument.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetStringValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedYOneDefinition: Function2<Scope, DefinitionParameters, GetStringValueUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        GetStringValueUseCase(
            repository = scope.get<DataRepository>(),
        )

}
