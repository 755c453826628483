package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetStringValueUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object M2ScopedFactoryA : (Scope, a) -> GetStringValueUseCase {
    override fun invoke(scope: Scope, params: a): GetStringValueUseCase = GetStringValueUseCase(
        repository = scope.get<AppRepository>()
    )
}
