/*
 * Builds a SettingsScreenViewModel from a Koin scope by resolving a CoroutineDispatcher and a
 * SetFeatureUseCase.
 */
package app.di

import app.reader.interactor.SetFeatureUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import org.koin.core.scope.Scope

internal object SettingsScreenViewModelFactory : (Scope, DefinitionParameters) -> SettingsScreenViewModel {
    /**
     * The dispatcher is passed as applicationScope, and SetFeatureUseCase is the return type of
     * ScopedK0Factory in this package.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SettingsScreenViewModel = SettingsScreenViewModel(
        applicationScope = scope.get<CoroutineDispatcher>(),
        setFeatureUseCase = scope.get<SetFeatureUseCase>()
    )
}
