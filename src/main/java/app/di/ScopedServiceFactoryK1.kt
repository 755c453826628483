package app.di

import app.reader.interactor.catalog.CatalogModel
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryK1 : Function2<Scope, a, CatalogModel> {
    override fun invoke(scope: Scope, parameters: a): CatalogModel =
        CatalogModel(scope.get())
}
