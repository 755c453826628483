/*
 * Builds a GetStringValueUseCase for Koin, resolving its single constructor dependency by type
 * from the supplied scope on each invoke.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedM2BFactory : Function2<Scope, DefinitionParameters, GetStringValueUseCase> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetStringValueUseCase {
        return GetStringValueUseCase(scope.get())
    }
}
