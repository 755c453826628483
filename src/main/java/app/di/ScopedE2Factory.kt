/*
 * Constructs a GetUserList use case from the AppRepository that the given Koin scope resolves.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.lists.GetUserList
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedE2Factory : (Scope, DefinitionParameters) -> GetUserList {
    /**
     * UserListDetailViewModelFactory requests a value of this type for its getUserList parameter.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetUserList = GetUserList(
        repository = scope.get<AppRepository>()
    )
}
