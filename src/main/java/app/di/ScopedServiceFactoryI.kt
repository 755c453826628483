/*
 * Builds a SetStringUseCase for Koin, getting its lone dependency from the scope by type and
 * leaving the definition parameters untouched.
 */
package app.di

import app.reader.interactor.SetStringUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryI : Function2<Scope, DefinitionParameters, SetStringUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetStringUseCase =
        SetStringUseCase(scope.get())
}
