package app.di

import app.reader.interactor.GetItemByTypeUseCase
import app.reader.interactor.GetRecordSummariesUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel
import org.koin.core.scope.Scope

internal object VisualizationViewModelFactory : (Scope, a) -> VisualizationViewModel {
    override fun invoke(scope: Scope, params: a): VisualizationViewModel = VisualizationViewModel(
        applicationScope = scope.get<a0>(),
        getRecordSummariesUseCase = scope.get<GetRecordSummariesUseCase>(),
        getItemByTypeUseCase = scope.get<GetItemByTypeUseCase>()
    )
}
