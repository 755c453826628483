/*
 * Builds a SettingsBookshelvesViewModel by resolving all six constructor arguments from the Koin
 * scope, each looked up by the type of its parameter position; definition parameters are ignored.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel

internal object SettingsBookshelvesViewModelFactory : Function2<Scope, DefinitionParameters, SettingsBookshelvesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsBookshelvesViewModel =
        SettingsBookshelvesViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
