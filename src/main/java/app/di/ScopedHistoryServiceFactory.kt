/*
 * Koin definition that builds a ReaderUseCase from the DataRepository found in the calling scope,
 * yielding a new ReaderUseCase on every call.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.ReaderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedHistoryServiceFactory : (Scope, DefinitionParameters) -> ReaderUseCase {
    override fun invoke(it: Scope, p: DefinitionParameters): ReaderUseCase {
        return ReaderUseCase(it.get(DataRepository::class, null, null))
    }
}
