/*
 * Creates a GetLoansPageUseCase on each invoke, resolving its single constructor argument from the
 * Koin scope by type; the parameters argument is unused.
 */
package app.di

import app.reader.interactor.GetLoansPageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryK : Function2<Scope, DefinitionParameters, GetLoansPageUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetLoansPageUseCase =
        GetLoansPageUseCase(scope.get())
}
