/*
 * Koin definition that builds a GetLocaleSettingsUseCase over the DataRepository resolved from the
 * scope passed in, returning a fresh instance per call.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetLocaleSettingsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedUserServiceFactory : (Scope, DefinitionParameters) -> GetLocaleSettingsUseCase {
    override fun invoke(it: Scope, p: DefinitionParameters): GetLocaleSettingsUseCase {
        return GetLocaleSettingsUseCase(it.get(DataRepository::class, null, null))
    }
}
