package app.di

import app.reader.interactor.GetLoansPageUseCase
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryK : Function2<Scope, a, GetLoansPageUseCase> {
    override fun invoke(scope: Scope, parameters: a): GetLoansPageUseCase =
        GetLoansPageUseCase(scope.get())
}
