package app.di

import app.reader.interactor.binding.ServiceModel
import l.c.c.i.a
import org.koin.core.scope.Scope

object ServiceProvider : (Scope, a) -> ServiceModel {
    override fun invoke(scope: Scope, args: a) =
        ServiceModel(scope.get())
}
