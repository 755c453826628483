/*
 * Constructs a GetConfigUseCase by resolving an AppRepository from the Koin scope it is given.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.GetConfigUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedH2Factory2 : (Scope, DefinitionParameters) -> GetConfigUseCase {
    /**
     * InformationWebViewViewModelFactory requests a value of this return type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetConfigUseCase = GetConfigUseCase(
        repository = scope.get<AppRepository>()
    )
}
