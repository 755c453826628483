package app.di

import app.reader.interactor.GetStringValueUseCase
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryL2 : Function2<Scope, a, GetStringValueUseCase> {
    override fun invoke(scope: Scope, parameters: a): GetStringValueUseCase =
        GetStringValueUseCase(scope.get())
}
