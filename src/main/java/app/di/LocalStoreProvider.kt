package app.di

import app.reader.interactor.GetStringValueUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object LocalStoreProvider : (Scope, a) -> GetStringValueUseCase {
    override fun invoke(scope: Scope, args: a) =
        GetStringValueUseCase(scope.get())
}
