/*
 * Koin factory for NotificationInfoViewModel, where the two scope.get() calls each resolve the
 * type of the constructor parameter in that position, and the definition parameters are ignored.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel
import org.koin.core.scope.Scope

object NotificationInfoViewModelFactory : (Scope, DefinitionParameters) -> NotificationInfoViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        NotificationInfoViewModel(scope.get(), scope.get())
}
