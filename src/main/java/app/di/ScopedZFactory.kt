package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.ChangePasswordUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedZFactory : (Scope, a) -> ChangePasswordUseCase {
    override fun invoke(scope: Scope, params: a): ChangePasswordUseCase = ChangePasswordUseCase(
        repository = scope.get<AppRepository>()
    )
}
