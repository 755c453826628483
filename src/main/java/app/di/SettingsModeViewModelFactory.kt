/*
 * Creates a SettingsModeViewModel whose three constructor arguments are each fetched from the Koin
 * scope by declared type, with the supplied parameters left unused.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsModeViewModel

internal object SettingsModeViewModelFactory : Function2<Scope, DefinitionParameters, SettingsModeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsModeViewModel =
        SettingsModeViewModel(scope.get(), scope.get(), scope.get())
}
