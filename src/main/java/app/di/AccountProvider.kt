package app.di

import app.reader.interactor.GetCheckoutUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object AccountProvider : (Scope, a) -> GetCheckoutUseCase {
    override fun invoke(scope: Scope, args: a) =
        GetCheckoutUseCase(scope.get())
}
