package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.cache.CacheModel
import app.reader.interactor.cache.CacheRepository
import app.reader.interactor.cache.FavoriteModel
import app.reader.interactor.search.GetEmptySearch
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel

object FollowedAuthorsDetailViewModelDefinition : (Scope, DefinitionParameters) -> FollowedAuthorsDetailViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): FollowedAuthorsDetailViewModel {
        return FollowedAuthorsDetailViewModel(
            it.get(CoroutineDispatcher::class, null, null),
            it.get(CacheModel::class, null, null),
            it.get(GetStringValueUseCase::class, null, null),
            it.get(FavoriteModel::class, null, null),
            it.get(CacheRepository::class, null, null),
            it.get(GetEmptySearch::class, null, null)
        )
    }
}
