/*
 * Koin definition that produces a BookmarkModel on top of the scope's DataRepository, which is
 * looked up by class with no qualifier.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.settings.BookmarkModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedCatalogServiceFactory : (Scope, DefinitionParameters) -> BookmarkModel {
    override fun invoke(it: Scope, p: DefinitionParameters): BookmarkModel{
        return BookmarkModel(it.get(DataRepository::class, null, null))
    }
}
