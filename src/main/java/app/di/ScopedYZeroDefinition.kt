/*
 * Builds a GetRemindersUseCase on the DataRepository from the calling scope.
 * ReminderViewModelDefinition passes it to its view model as reminderModel.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.reminders.GetRemindersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedYZeroDefinition: Function2<Scope, DefinitionParameters, GetRemindersUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        GetRemindersUseCase(
            repository = scope.get<DataRepository>(),
        )

}
