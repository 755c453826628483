package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.settings.ReminderModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedYZeroDefinition: Function2<Scope, DefinitionParameters, ReminderModel> = {
    scope: Scope, params: DefinitionParameters ->
        ReminderModel(
            repository = scope.get<DataRepository>(),
        )

}
