/*
 * Builds a DeleteUserList for Koin, resolving its one constructor dependency from the supplied
 * scope by type, with a new object per call.
 */
package app.di

import app.reader.interactor.lists.DeleteUserList
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedM0AFactory : Function2<Scope, DefinitionParameters, DeleteUserList> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DeleteUserList {
        return DeleteUserList(scope.get())
    }
}
