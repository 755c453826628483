package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetUserUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedSFactory : (Scope, a) -> GetUserUseCase {
    override fun invoke(scope: Scope, params: a): GetUserUseCase = GetUserUseCase(
        repository = scope.get<AppRepository>()
    )
}
