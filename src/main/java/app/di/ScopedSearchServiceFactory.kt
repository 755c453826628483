/*
 * Koin definition that wraps the DataRepository resolved from the calling scope in a new
 * ReminderStore each time invoke runs.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.reminders.ReminderStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedSearchServiceFactory : (Scope, DefinitionParameters) -> ReminderStore {
    override fun invoke(it: Scope, p: DefinitionParameters): ReminderStore{
        return ReminderStore(it.get(DataRepository::class, null, null))
    }
}
