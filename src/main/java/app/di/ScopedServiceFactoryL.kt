package app.di

import app.reader.interactor.MarkNotificationsReadUseCase
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryL : Function2<Scope, a, MarkNotificationsReadUseCase> {
    override fun invoke(scope: Scope, parameters: a): MarkNotificationsReadUseCase =
        MarkNotificationsReadUseCase(scope.get())
}
