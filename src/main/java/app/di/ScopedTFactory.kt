/*
 * Constructs a GetRecordSummariesUseCase around the AppRepository resolved from the given Koin
 * scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetRecordSummariesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedTFactory : (Scope, DefinitionParameters) -> GetRecordSummariesUseCase {
    /**
     * VisualizationViewModelFactory requests a value of this return type for its
     * getRecordSummariesUseCase parameter.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetRecordSummariesUseCase = GetRecordSummariesUseCase(
        repository = scope.get<AppRepository>()
    )
}
