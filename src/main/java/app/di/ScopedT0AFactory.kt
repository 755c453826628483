package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.search.GetEmptySearch
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedT0AFactory : (Scope, a) -> GetEmptySearch {
    override fun invoke(scope: Scope, params: a): GetEmptySearch = GetEmptySearch(
        repository = scope.get<AppRepository>()
    )
}
