package app.di

import app.reader.interactor.catalog.CatalogListModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryH1 : Function2<Scope, DefinitionParameters, CatalogListModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CatalogListModel =
        CatalogListModel(scope.get())
}
