/*
 * Builds a VisualizationViewModel from a Koin scope by resolving a CoroutineDispatcher, a
 * GetRecordSummariesUseCase and a GetItemByTypeUseCase.
 */
package app.di

import app.reader.interactor.GetItemByTypeUseCase
import app.reader.interactor.GetRecordSummariesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel
import org.koin.core.scope.Scope

internal object VisualizationViewModelFactory : (Scope, DefinitionParameters) -> VisualizationViewModel {
    /**
     * The dispatcher is passed as applicationScope. The two use cases are the return types of
     * ScopedTFactory and ScopedD2Factory in this package.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): VisualizationViewModel = VisualizationViewModel(
        applicationScope = scope.get<CoroutineDispatcher>(),
        getRecordSummariesUseCase = scope.get<GetRecordSummariesUseCase>(),
        getItemByTypeUseCase = scope.get<GetItemByTypeUseCase>()
    )
}
