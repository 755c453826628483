package app.di

import app.reader.interactor.GetIntValueUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object DownloadProvider : (Scope, a) -> GetIntValueUseCase {
    override fun invoke(scope: Scope, args: a) =
        GetIntValueUseCase(scope.get())
}
