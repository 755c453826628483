/*
 * Builds an InformationWebViewViewModel from a Koin scope by resolving a CoroutineDispatcher and a
 * GetConfigUseCase.
 */
package app.di

import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.core.scope.Scope

internal object InformationWebViewViewModelFactory : (Scope, DefinitionParameters) -> InformationWebViewViewModel {
    /**
     * The GetConfigUseCase goes into the parameter named getConfiguration, and the dispatcher goes
     * in as uiDispatcher.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): InformationWebViewViewModel = InformationWebViewViewModel(
        uiDispatcher = scope.get<CoroutineDispatcher>(),
        getConfiguration = scope.get<GetConfigUseCase>()
    )
}
