package app.di

import app.reader.interactor.GetCheckoutsPageUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object ProfileProvider : (Scope, a) -> GetCheckoutsPageUseCase {
    override fun invoke(scope: Scope, args: a) =
        GetCheckoutsPageUseCase(scope.get())
}
