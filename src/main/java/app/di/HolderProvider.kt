package app.di

import app.reader.interactor.SetCounterUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object HolderProvider : (Scope, a) -> SetCounterUseCase {
    override fun invoke(scope: Scope, args: a) =
        SetCounterUseCase(scope.get())
}
