/*
 * Koin definition that constructs a PostUserListUseCase around the DataRepository, looked up by
 * class in the given scope with no qualifier or parameters.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.lists.PostUserListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Scoped Services
 */

object ScopedSessionServiceFactory : (Scope, DefinitionParameters) -> PostUserListUseCase {
    override fun invoke(it: Scope, p: DefinitionParameters): PostUserListUseCase {
        return PostUserListUseCase(it.get(DataRepository::class, null, null))
    }
}
