package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.IsLoggedInUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedUFactory : (Scope, a) -> IsLoggedInUseCase {
    override fun invoke(scope: Scope, params: a): IsLoggedInUseCase = IsLoggedInUseCase(
        repository = scope.get<AppRepository>()
    )
}
