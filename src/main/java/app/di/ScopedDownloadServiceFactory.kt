/*
 * Koin definition that builds an UpdateListContentUseCase over the DataRepository resolved from
 * the given scope; it needs no other collaborators.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.listcontent.UpdateListContentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedDownloadServiceFactory : (Scope, DefinitionParameters) -> UpdateListContentUseCase{
    override fun invoke(it: Scope, p: DefinitionParameters): UpdateListContentUseCase{
        return UpdateListContentUseCase(it.get(DataRepository::class, null, null))
    }
}
