package app.di

import app.reader.interactor.SetEnabledUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object GatewayProvider : (Scope, a) -> SetEnabledUseCase {
    override fun invoke(scope: Scope, args: a) =
        SetEnabledUseCase(scope.get())
}
