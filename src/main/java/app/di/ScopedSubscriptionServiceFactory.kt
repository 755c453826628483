/*
 * Koin definition that produces a new ObserveSettingUseCase per call, backed by the DataRepository
 * that the calling scope resolves by class.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.ObserveSettingUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedSubscriptionServiceFactory : (Scope, DefinitionParameters) -> ObserveSettingUseCase{
    override fun invoke(it: Scope, p: DefinitionParameters): ObserveSettingUseCase {
        return ObserveSettingUseCase(it.get(DataRepository::class, null, null))
    }
}
