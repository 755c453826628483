/*
 * Koin definition that wraps the scope's DataRepository in a ReminderRepository; resolution fails
 * with a Koin exception if no DataRepository is registered.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.reminders.ReminderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedLibraryServiceFactory : (Scope, DefinitionParameters) -> ReminderRepository{
    override fun invoke(it: Scope, p: DefinitionParameters): ReminderRepository{
        return ReminderRepository(it.get(DataRepository::class, null, null))
    }
}
