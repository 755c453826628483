package app.di

import app.reader.interactor.ObserveLoggedInUseCase
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryJ0 : Function2<Scope, a, ObserveLoggedInUseCase> {
    override fun invoke(scope: Scope, parameters: a): ObserveLoggedInUseCase =
        ObserveLoggedInUseCase(scope.get())
}
