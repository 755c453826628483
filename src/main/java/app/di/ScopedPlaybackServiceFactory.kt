/*
 * Koin definition that constructs a PutUserListUseCase and passes it the DataRepository, resolved
 * by class and without a qualifier from the given scope.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.lists.PutUserListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedPlaybackServiceFactory : (Scope, DefinitionParameters) -> PutUserListUseCase {
    override fun invoke(it: Scope, p: DefinitionParameters): PutUserListUseCase {
        return PutUserListUseCase(it.get(DataRepository::class, null, null))
    }
}
