/*
 * Builds a ValidateCodeViewModel from a coroutine dispatcher plus the config and code-validation
 * use cases, each resolved by type from the calling Koin scope.
 */
package app.di

import app.reader.interactor.signup.ValidateCodeUseCase
import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.core.scope.Scope

/**
 * The ValidateCodeUseCase passed as userInteractor and the GetConfigUseCase come from
 * ScopedYTwoDefinition and ScopedXTwoDefinition.
 */
val ValidateCodeViewModelDefinition: Function2<Scope, DefinitionParameters, ValidateCodeViewModel> = {
    scope: Scope, params: DefinitionParameters ->
        ValidateCodeViewModel(
            dispatcher = scope.get<CoroutineDispatcher>(),
            getConfigUseCase = scope.get<GetConfigUseCase>(),
            userInteractor = scope.get<ValidateCodeUseCase>(),
        )

}
