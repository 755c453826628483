package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.ObserveUserFlagUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedB0Factory : (Scope, a) -> ObserveUserFlagUseCase {
    override fun invoke(scope: Scope, params: a): ObserveUserFlagUseCase = ObserveUserFlagUseCase(
        repository = scope.get<AppRepository>()
    )
}
