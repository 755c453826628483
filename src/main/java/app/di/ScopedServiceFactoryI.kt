package app.di

import app.reader.interactor.SetStringUseCase
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryI : Function2<Scope, a, SetStringUseCase> {
    override fun invoke(scope: Scope, parameters: a): SetStringUseCase =
        SetStringUseCase(scope.get())
}
