/*
 * Creates a FollowUserList for Koin by fetching its only dependency from the scope by type,
 * without reading definition parameters.
 */
package app.di

import app.reader.interactor.lists.FollowUserList
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryH2 : Function2<Scope, DefinitionParameters, FollowUserList> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FollowUserList =
        FollowUserList(scope.get())
}
