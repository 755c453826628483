/*
 * Koin definition function that assembles a SettingsRecommendationsViewModel from a dispatcher and
 * three use cases, for string values, user status and settings. All four are resolved by class
 * from the scope.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveSettingUseCase
import app.reader.interactor.ObserveUserStatusUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel

object SettingsRecommendationsViewModelDefinition :
    (Scope, DefinitionParameters) -> SettingsRecommendationsViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): SettingsRecommendationsViewModel {
        // The arguments are positional, so their order must follow the constructor. Koin throws
        // during this call if any of the four types has no definition.
        return SettingsRecommendationsViewModel(
            it.get(CoroutineDispatcher::class, null, null),
            it.get(GetStringValueUseCase::class, null, null),
            it.get(ObserveUserStatusUseCase::class, null, null),
            it.get(ObserveSettingUseCase::class, null, null)
        )
    }
}
