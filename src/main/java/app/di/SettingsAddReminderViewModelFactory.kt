/*
 * Koin factory object producing a SettingsAddReminderViewModel; each of its four constructor
 * arguments is looked up in the given scope by parameter type, so all four must be registered
 * there.
 */
package app.di

import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsAddReminderViewModelFactory: Function2<Scope, DefinitionParameters, SettingsAddReminderViewModel>{
    operator override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsAddReminderViewModel  {
        return SettingsAddReminderViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
