package app.di

import l.c.c.i.a
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import org.koin.core.scope.Scope

object PurchaseSuggestionsViewModelFactory :
    (Scope, a) -> PurchaseSuggestionsViewModel {

    override fun invoke(scope: Scope, args: a) =
        PurchaseSuggestionsViewModel(
            scope.get(), scope.get(), scope.get(), scope.get()
        )
}
