/*
 * Koin factory for RecoverPassViewModel, where the two scope.get() calls take their types from the
 * constructor parameters in order, and the definition parameters are ignored.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import org.koin.core.scope.Scope

object RecoverPassViewModelFactory : (Scope, DefinitionParameters) -> RecoverPassViewModel {

    override fun invoke(scope: Scope, args: DefinitionParameters) =
        RecoverPassViewModel(scope.get(), scope.get())
}
