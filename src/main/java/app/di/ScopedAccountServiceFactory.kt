/*
 * Koin definition that builds a GetStringValueUseCase around the DataRepository resolved from the
 * scope; ScopedRecommendationServiceFactory builds the same type the same way.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetStringValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedAccountServiceFactory : (Scope, DefinitionParameters) -> GetStringValueUseCase{
    override fun invoke(it: Scope, p: DefinitionParameters): GetStringValueUseCase {
        return GetStringValueUseCase(it.get(DataRepository::class, null, null))
    }
}
