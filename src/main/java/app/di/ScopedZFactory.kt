/*
 * Constructs a ChangePasswordUseCase by resolving an AppRepository from the Koin scope passed to
 * invoke.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.ChangePasswordUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedZFactory : (Scope, DefinitionParameters) -> ChangePasswordUseCase {
    /**
     * ChangePassViewModelFactory requests a value of this return type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangePasswordUseCase = ChangePasswordUseCase(
        repository = scope.get<AppRepository>()
    )
}
