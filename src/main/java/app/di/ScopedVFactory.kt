/*
 * Constructs a GetArticleUseCase whose only dependency is the AppRepository resolved from the
 * given Koin scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetArticleUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedVFactory : (Scope, DefinitionParameters) -> GetArticleUseCase {
    /**
     * Each call builds a new use case, but its repository is whatever the scope resolves.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetArticleUseCase = GetArticleUseCase(
        repository = scope.get<AppRepository>()
    )
}
