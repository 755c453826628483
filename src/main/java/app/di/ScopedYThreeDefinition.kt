/*
 * Wraps the resolved DataRepository in a new GetRecordUseCase, one of the three use cases that
 * HoldsViewModelDefinition asks for.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetRecordUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedYThreeDefinition: Function2<Scope, DefinitionParameters, GetRecordUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        GetRecordUseCase(
            repository = scope.get<DataRepository>(),
        )

}
