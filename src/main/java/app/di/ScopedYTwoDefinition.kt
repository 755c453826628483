/*
 * Constructs a ValidateCodeUseCase around the scope's DataRepository.
 * ValidateCodeViewModelDefinition passes it on as userInteractor.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.signup.ValidateCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedYTwoDefinition: Function2<Scope, DefinitionParameters, ValidateCodeUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        ValidateCodeUseCase(
            repository = scope.get<DataRepository>(),
        )

}
