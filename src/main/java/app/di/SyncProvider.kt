package app.di

import app.reader.interactor.GetConfigUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object SyncProvider : (Scope, a) -> GetConfigUseCase {
    override fun invoke(scope: Scope, args: a) =
        GetConfigUseCase(scope.get())
}
