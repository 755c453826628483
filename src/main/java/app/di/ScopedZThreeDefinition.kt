package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetArticleUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedZThreeDefinition: Function2<Scope, a, GetArticleUseCase> = {
    scope: Scope, params: a ->
        GetArticleUseCase(
            repository = scope.get<DataRepository>(),
        )

}
