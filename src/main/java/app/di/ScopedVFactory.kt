package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetArticleUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedVFactory : (Scope, a) -> GetArticleUseCase {
    override fun invoke(scope: Scope, params: a): GetArticleUseCase = GetArticleUseCase(
        repository = scope.get<AppRepository>()
    )
}
