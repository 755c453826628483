package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.SetFeatureUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedK0Factory : (Scope, a) -> SetFeatureUseCase {
    override fun invoke(scope: Scope, params: a): SetFeatureUseCase = SetFeatureUseCase(
        repository = scope.get<AppRepository>()
    )
}
