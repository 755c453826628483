/*
 * Koin factory that builds a BookmarkModel from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.settings.BookmarkModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BookmarkProvider : (Scope, DefinitionParameters) -> BookmarkModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        BookmarkModel(scope.get())
}
