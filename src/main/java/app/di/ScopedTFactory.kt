package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetRecordSummariesUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedTFactory : (Scope, a) -> GetRecordSummariesUseCase {
    override fun invoke(scope: Scope, params: a): GetRecordSummariesUseCase = GetRecordSummariesUseCase(
        repository = scope.get<AppRepository>()
    )
}
