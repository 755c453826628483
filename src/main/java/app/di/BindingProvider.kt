package app.di

import app.reader.interactor.binding.BindingModel
import l.c.c.i.a
import org.koin.core.scope.Scope

object BindingProvider : (Scope, a) -> BindingModel {
    override fun invoke(scope: Scope, args: a) =
        BindingModel(scope.get())
}
