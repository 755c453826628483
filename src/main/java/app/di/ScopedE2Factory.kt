package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.lists.UserListUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedE2Factory : (Scope, a) -> UserListUseCase {
    override fun invoke(scope: Scope, params: a): UserListUseCase = UserListUseCase(
        repository = scope.get<AppRepository>()
    )
}
