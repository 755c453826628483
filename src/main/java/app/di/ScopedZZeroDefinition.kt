/*
 * Wraps the resolved DataRepository in a BookmarkModel, the same type ReminderViewModelDefinition
 * requests for its bookmarkModel argument.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.settings.BookmarkModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedZZeroDefinition: Function2<Scope, DefinitionParameters, BookmarkModel> = {
    scope: Scope, params: DefinitionParameters ->
        BookmarkModel(
            repository = scope.get<DataRepository>(),
        )

}
