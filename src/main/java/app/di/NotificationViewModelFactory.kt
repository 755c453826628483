package app.di

import l.c.c.i.a
import l.c.c.l.Scope
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel

internal object NotificationViewModelFactory : Function2<Scope, a, NotificationViewModel> {
    override fun invoke(scope: Scope, parameters: a): NotificationViewModel =
        NotificationViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
