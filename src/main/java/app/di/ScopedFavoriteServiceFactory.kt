/*
 * Koin definition that creates an UnFollowAllAuthors use case whose sole dependency, the
 * DataRepository, is resolved from the scope passed to invoke.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.authors.UnFollowAllAuthors
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedFavoriteServiceFactory : (Scope, DefinitionParameters) -> UnFollowAllAuthors{
    override fun invoke(it: Scope, p: DefinitionParameters): UnFollowAllAuthors{
        return UnFollowAllAuthors(it.get(DataRepository::class, null, null))
    }
}
