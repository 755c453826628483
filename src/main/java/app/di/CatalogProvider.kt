/*
 * Koin factory that builds a CatalogModel from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.catalog.CatalogModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CatalogProvider : (Scope, DefinitionParameters) -> CatalogModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        CatalogModel(scope.get())
}
