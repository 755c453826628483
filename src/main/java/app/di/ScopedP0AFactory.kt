package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.suggestions.PurchaseSuggestionsModel
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedP0AFactory : (Scope, a) -> PurchaseSuggestionsModel {
    override fun invoke(scope: Scope, params: a): PurchaseSuggestionsModel = PurchaseSuggestionsModel(
        repository = scope.get<AppRepository>()
    )
}
