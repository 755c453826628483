/*
 * Creates a NotificationViewModel whose four constructor arguments are each fetched from the Koin
 * scope by their declared type, with definition parameters left unread.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel

internal object NotificationViewModelFactory : Function2<Scope, DefinitionParameters, NotificationViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationViewModel =
        NotificationViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
