package app.di

import app.reader.interactor.ObserveIntegerUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object NetworkProvider : (Scope, a) -> ObserveIntegerUseCase {
    override fun invoke(scope: Scope, args: a) =
        ObserveIntegerUseCase(scope.get())
}
