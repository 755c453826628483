package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetRecordFromUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedC0Factory : (Scope, a) -> GetRecordFromUseCase {
    override fun invoke(scope: Scope, params: a): GetRecordFromUseCase = GetRecordFromUseCase(
        repository = scope.get<AppRepository>()
    )
}
