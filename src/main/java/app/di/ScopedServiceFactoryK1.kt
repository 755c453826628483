/*
 * Builds a CatalogModel for Koin, fetching its lone constructor argument from the scope by type;
 * definition parameters are left unread.
 */
package app.di

import app.reader.interactor.catalog.CatalogModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryK1 : Function2<Scope, DefinitionParameters, CatalogModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CatalogModel =
        CatalogModel(scope.get())
}
