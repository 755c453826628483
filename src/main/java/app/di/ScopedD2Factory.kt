/*
 * Constructs a GetItemByTypeUseCase around the AppRepository resolved from the given Koin scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetItemByTypeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedD2Factory : (Scope, DefinitionParameters) -> GetItemByTypeUseCase {
    /**
     * VisualizationViewModelFactory requests a value of this return type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetItemByTypeUseCase = GetItemByTypeUseCase(
        repository = scope.get<AppRepository>()
    )
}
