package app.di

import app.reader.interactor.GetBooleanUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object LibraryProvider : (Scope, a) -> GetBooleanUseCase {
    override fun invoke(scope: Scope, args: a) =
        GetBooleanUseCase(scope.get())
}
