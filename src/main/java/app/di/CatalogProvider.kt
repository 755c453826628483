package app.di

import app.reader.interactor.catalog.CatalogModel
import l.c.c.i.a
import org.koin.core.scope.Scope

object CatalogProvider : (Scope, a) -> CatalogModel {
    override fun invoke(scope: Scope, args: a) =
        CatalogModel(scope.get())
}
