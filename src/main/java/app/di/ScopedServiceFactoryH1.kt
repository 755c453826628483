package app.di

import app.reader.interactor.catalog.CatalogListModel
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryH1 : Function2<Scope, a, CatalogListModel> {
    override fun invoke(scope: Scope, parameters: a): CatalogListModel =
        CatalogListModel(scope.get())
}
