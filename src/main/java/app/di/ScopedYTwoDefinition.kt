package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.user.UserInteractor
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedYTwoDefinition: Function2<Scope, a, UserInteractor> = {
    scope: Scope, params: a ->
        UserInteractor(
            repository = scope.get<DataRepository>(),
        )

}
