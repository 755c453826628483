/*
 * Koin definition that produces a new CacheModel per invocation, backed by the DataRepository that
 * the calling scope resolves.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.cache.CacheModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedAuthorServiceFactory : (Scope, DefinitionParameters) -> CacheModel {
    override fun invoke(it: Scope, p: DefinitionParameters): CacheModel {
        return CacheModel(it.get(DataRepository::class, null, null))
    }
}
