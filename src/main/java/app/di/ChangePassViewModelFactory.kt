/*
 * Builds a ChangePassViewModel from a Koin scope by resolving four dependencies by type alone: one
 * CoroutineDispatcher and three use cases.
 */
package app.di

import app.reader.interactor.ChangePasswordUseCase
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveUserFlagUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import org.koin.core.scope.Scope

internal object ChangePassViewModelFactory : (Scope, DefinitionParameters) -> ChangePassViewModel {
    /**
     * The dispatcher is passed as applicationScope. Named arguments bind each resolved value to
     * its parameter, so the order of the get calls does not matter.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangePassViewModel = ChangePassViewModel(
        applicationScope = scope.get<CoroutineDispatcher>(),
        getStringValueUseCase = scope.get<GetStringValueUseCase>(),
        changePasswordUseCase = scope.get<ChangePasswordUseCase>(),
        observeUserFlagUseCase = scope.get<ObserveUserFlagUseCase>()
    )
}
