/*
 * Koin factory for HistoryViewModel, where each of the six scope.get() calls resolves the type of
 * the constructor parameter in that position, and the definition parameters are unused.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.core.scope.Scope

object HistoryViewModelFactory : (Scope, DefinitionParameters) -> HistoryViewModel {

    override fun invoke(scope: Scope, args: DefinitionParameters) =
        HistoryViewModel(
            scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get()
        )
}
