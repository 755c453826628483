/*
 * Constructs a SetFeatureUseCase around the AppRepository resolved from the given Koin scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.SetFeatureUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedK0Factory : (Scope, DefinitionParameters) -> SetFeatureUseCase {
    /**
     * SettingsScreenViewModelFactory requests a value of this return type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SetFeatureUseCase = SetFeatureUseCase(
        repository = scope.get<AppRepository>()
    )
}
