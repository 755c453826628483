package app.di

import l.c.c.i.a
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel
import org.koin.core.scope.Scope

object NotificationInfoViewModelFactory : (Scope, a) -> NotificationInfoViewModel {
    override fun invoke(scope: Scope, args: a) =
        NotificationInfoViewModel(scope.get(), scope.get())
}
