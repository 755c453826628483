/*
 * Koin definition that produces an UnFollowUserListUseCase whose only constructor argument is the
 * DataRepository resolved from the scope handed to invoke.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.lists.UnFollowUserListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedReadingServiceFactory : (Scope, DefinitionParameters) -> UnFollowUserListUseCase{
    override fun invoke(it: Scope, p: DefinitionParameters): UnFollowUserListUseCase{
        return UnFollowUserListUseCase(it.get(DataRepository::class, null, null))
    }
}
