/*
 * Creates a GetArticleUseCase over the scope's DataRepository, making a new instance each time the
 * lambda runs. HoldsViewModelDefinition consumes it.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetArticleUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedZThreeDefinition: Function2<Scope, DefinitionParameters, GetArticleUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        GetArticleUseCase(
            repository = scope.get<DataRepository>(),
        )

}
