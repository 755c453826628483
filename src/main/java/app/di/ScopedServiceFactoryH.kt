package app.di

import app.reader.interactor.SetFlagUseCase
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryH : Function2<Scope, a, SetFlagUseCase> {
    override fun invoke(scope: Scope, parameters: a): SetFlagUseCase =
        SetFlagUseCase(scope.get())
}
