package app.di

import app.reader.interactor.ObserveBooleanFlagUseCase
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryK0 : Function2<Scope, a, ObserveBooleanFlagUseCase> {
    override fun invoke(scope: Scope, parameters: a): ObserveBooleanFlagUseCase =
        ObserveBooleanFlagUseCase(scope.get())
}
