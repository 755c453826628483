/*
 * Builds a SettingsHoldsViewModel by resolving six dependencies from the given Koin scope: a
 * CoroutineDispatcher and five use cases for flags, status, user access and a string value. Every
 * dependency is looked up by type only, so building fails if any of the six has no definition in
 * the scope.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveStatusUseCase
import app.reader.interactor.ObserveUserAccessUseCase
import app.reader.interactor.SetFlagUseCase
import app.reader.interactor.UpdateFlagUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.core.scope.Scope

internal object SettingsHoldsViewModelFactory : (Scope, DefinitionParameters) -> SettingsHoldsViewModel {
    /**
     * The dispatcher is passed as applicationScope. The use cases are matched to their parameters
     * by name, so UpdateFlagUseCase and SetFlagUseCase cannot be swapped by accident.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SettingsHoldsViewModel = SettingsHoldsViewModel(
        applicationScope = scope.get<CoroutineDispatcher>(),
        updateFlagUseCase = scope.get<UpdateFlagUseCase>(),
        getStringValueUseCase = scope.get<GetStringValueUseCase>(),
        observeUserAccessUseCase = scope.get<ObserveUserAccessUseCase>(),
        setFlagUseCase = scope.get<SetFlagUseCase>(),
        observeStatusUseCase = scope.get<ObserveStatusUseCase>()
    )
}
