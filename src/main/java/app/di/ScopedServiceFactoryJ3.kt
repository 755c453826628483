package app.di

import app.reader.interactor.history.HistoryModel
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryJ3 : Function2<Scope, a, HistoryModel> {
    override fun invoke(scope: Scope, parameters: a): HistoryModel =
        HistoryModel(scope.get())
}
