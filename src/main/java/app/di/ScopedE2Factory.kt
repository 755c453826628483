package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.lists.UserListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedE2Factory : (Scope, DefinitionParameters) -> UserListUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserListUseCase = UserListUseCase(
        repository = scope.get<AppRepository>()
    )
}
