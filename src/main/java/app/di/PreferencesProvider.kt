package app.di

import app.reader.interactor.SetIntValueUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object PreferencesProvider : (Scope, a) -> SetIntValueUseCase {
    override fun invoke(scope: Scope, args: a) =
        SetIntValueUseCase(scope.get())
}
