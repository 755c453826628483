package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetItemByTypeUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedD2Factory : (Scope, a) -> GetItemByTypeUseCase {
    override fun invoke(scope: Scope, params: a): GetItemByTypeUseCase = GetItemByTypeUseCase(
        repository = scope.get<AppRepository>()
    )
}
