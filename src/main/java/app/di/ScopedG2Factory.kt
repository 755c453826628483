package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetClientLibraryUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedG2Factory : (Scope, a) -> GetClientLibraryUseCase {
    override fun invoke(scope: Scope, params: a): GetClientLibraryUseCase = GetClientLibraryUseCase(
        repository = scope.get<AppRepository>()
    )
}
