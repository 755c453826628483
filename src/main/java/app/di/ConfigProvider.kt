package app.di

import app.reader.interactor.GetIssueUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

object ConfigProvider : (Scope, a) -> GetIssueUseCase {
    override fun invoke(scope: Scope, args: a) =
        GetIssueUseCase(scope.get())
}
