package app.di

import l.c.c.i.a
import l.c.c.l.Scope
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel

internal object SettingsBookshelvesViewModelFactory : Function2<Scope, a, SettingsBookshelvesViewModel> {
    override fun invoke(scope: Scope, parameters: a): SettingsBookshelvesViewModel =
        SettingsBookshelvesViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
