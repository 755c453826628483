package app.di

import app.reader.interactor.history.HistoryDetailModel
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryI3 : Function2<Scope, a, HistoryDetailModel> {
    override fun invoke(scope: Scope, parameters: a): HistoryDetailModel =
        HistoryDetailModel(scope.get())
}
