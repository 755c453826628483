package app.di

import app.reader.interactor.SubmitNotificationsUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object WrapperProvider : (Scope, a) -> SubmitNotificationsUseCase {
    override fun invoke(scope: Scope, args: a) =
        SubmitNotificationsUseCase(scope.get())
}
