package app.di

import l.c.c.i.a
import l.c.c.l.Scope
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsModeViewModel

internal object SettingsModeViewModelFactory : Function2<Scope, a, SettingsModeViewModel> {
    override fun invoke(scope: Scope, parameters: a): SettingsModeViewModel =
        SettingsModeViewModel(scope.get(), scope.get(), scope.get())
}
