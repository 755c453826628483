/*
 * Koin factory object that builds a HelpViewModel, filling both constructor arguments by type from
 * the given scope on every invoke.
 */
package app.di

import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HelpViewModelFactory : Function2<Scope, DefinitionParameters, HelpViewModel> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): HelpViewModel {
        return HelpViewModel(scope.get(),scope.get())
    }
}
