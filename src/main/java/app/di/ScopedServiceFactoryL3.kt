/*
 * Koin definition building a GetStringValueUseCase, obtaining its one constructor argument from
 * the scope by type while ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryL3 : Function2<Scope, DefinitionParameters, GetStringValueUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetStringValueUseCase =
        GetStringValueUseCase(scope.get())
}
