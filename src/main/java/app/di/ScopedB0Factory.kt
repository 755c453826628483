/*
 * Constructs an ObserveUserFlagUseCase whose only input is the AppRepository resolved from the
 * given Koin scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.ObserveUserFlagUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedB0Factory : (Scope, DefinitionParameters) -> ObserveUserFlagUseCase {
    /**
     * ChangePassViewModelFactory requests a value of this return type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ObserveUserFlagUseCase = ObserveUserFlagUseCase(
        repository = scope.get<AppRepository>()
    )
}
