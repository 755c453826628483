/*
 * Builds a SignUpViewModel whose only dependency is the CoroutineDispatcher resolved from the
 * given Koin scope.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import org.koin.core.scope.Scope

internal object SignUpViewModelFactory : (Scope, DefinitionParameters) -> SignUpViewModel {
    /**
     * That dispatcher is passed as applicationScope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SignUpViewModel = SignUpViewModel(
        applicationScope = scope.get<CoroutineDispatcher>()
    )
}
