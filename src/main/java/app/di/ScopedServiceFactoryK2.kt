package app.di

import app.reader.interactor.models.BindingModel
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryK2 : Function2<Scope, a, BindingModel> {
    override fun invoke(scope: Scope, parameters: a): BindingModel =
        BindingModel(scope.get())
}
