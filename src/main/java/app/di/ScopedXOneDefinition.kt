/*
 * Constructs an UpdateListContentUseCase around the DataRepository that the calling Koin scope
 * resolves, making a new instance on every invocation of the lambda.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.listcontent.UpdateListContentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedXOneDefinition: Function2<Scope, DefinitionParameters, UpdateListContentUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        UpdateListContentUseCase(
            repository = scope.get<DataRepository>(),
        )

}
