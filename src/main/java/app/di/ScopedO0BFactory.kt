/*
 * Builds an UnFollowAuthors for Koin, resolving its single constructor dependency from the
 * supplied scope by type, with a new object per call.
 */
package app.di

import app.reader.interactor.authors.UnFollowAuthors
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedO0BFactory : Function2<Scope, DefinitionParameters, UnFollowAuthors> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UnFollowAuthors {
        return UnFollowAuthors(scope.get()) }
}
