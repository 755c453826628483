/*
 * Creates a RemoveRecordFromList each time Koin invokes it, fetching its single dependency from
 * the scope by type and ignoring the parameters argument.
 */
package app.di

import app.reader.interactor.records.RemoveRecordFromList
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryI3 : Function2<Scope, DefinitionParameters, RemoveRecordFromList> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveRecordFromList =
        RemoveRecordFromList(scope.get())
}
