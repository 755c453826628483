/*
 * Koin factory for MoreViewModel, where the five scope.get() calls each take their type from the
 * matching constructor parameter, and the definition parameters are unused.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.core.scope.Scope

object MoreViewModelFactory : (Scope, DefinitionParameters) -> MoreViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        MoreViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
