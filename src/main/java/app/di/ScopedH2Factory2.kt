package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetConfigUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedH2Factory2 : (Scope, a) -> GetConfigUseCase {
    override fun invoke(scope: Scope, params: a): GetConfigUseCase = GetConfigUseCase(
        repository = scope.get<AppRepository>()
    )
}
