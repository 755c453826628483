package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.settings.ReminderModel
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedYZeroDefinition: Function2<Scope, a, ReminderModel> = {
    scope: Scope, params: a ->
        ReminderModel(
            repository = scope.get<DataRepository>(),
        )

}
