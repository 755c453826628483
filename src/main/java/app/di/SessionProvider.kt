package app.di

import app.reader.interactor.MarkNotificationsReadUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object SessionProvider : (Scope, a) -> MarkNotificationsReadUseCase {
    override fun invoke(scope: Scope, args: a) =
        MarkNotificationsReadUseCase(scope.get())
}
