/*
 * Koin definition function that assembles a FollowedAuthorsDetailViewModel on each invocation. It
 * resolves a dispatcher and five cache, string, author and search collaborators from the given
 * scope.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.cache.CacheModel
import app.reader.interactor.authors.UnFollowAuthors
import app.reader.interactor.authors.UnFollowAllAuthors
import app.reader.interactor.search.GetEmptySearch
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel

object FollowedAuthorsDetailViewModelDefinition : (Scope, DefinitionParameters) -> FollowedAuthorsDetailViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): FollowedAuthorsDetailViewModel {
        // Each get call looks up the default, unqualified definition for its class, and the
        // positional order must match the view model constructor. If any definition is missing,
        // Koin throws during resolution and no view model is built.
        return FollowedAuthorsDetailViewModel(
            it.get(CoroutineDispatcher::class, null, null),
            it.get(CacheModel::class, null, null),
            it.get(GetStringValueUseCase::class, null, null),
            it.get(UnFollowAllAuthors::class, null, null),
            it.get(UnFollowAuthors::class, null, null),
            it.get(GetEmptySearch::class, null, null)
        )
    }
}
