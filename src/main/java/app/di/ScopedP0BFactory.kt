package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.suggestions.PurchaseSuggestionsBinding
import l.c.c.i.a
import org.koin.core.scope.Scope

internal object ScopedP0BFactory : (Scope, a) -> PurchaseSuggestionsBinding {
    override fun invoke(scope: Scope, params: a): PurchaseSuggestionsBinding = PurchaseSuggestionsBinding(
        repository = scope.get<AppRepository>()
    )
}
