/*
 * Koin factory that builds a GetIssueUseCase from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.GetIssueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigProvider : (Scope, DefinitionParameters) -> GetIssueUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetIssueUseCase(scope.get())
}
