package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.cache.CacheModel
import app.reader.interactor.cache.CacheRepository
import app.reader.interactor.cache.FavoriteModel
import app.reader.interactor.search.GetEmptySearch
import kotlinx.coroutines.a0
import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel

object FollowedAuthorsDetailViewModelDefinition : (c_2, a) -> FollowedAuthorsDetailViewModel {
    override fun invoke(it: c_2, p: a): FollowedAuthorsDetailViewModel {
        return FollowedAuthorsDetailViewModel(
            it.i(a0::class, null, null),
            it.i(CacheModel::class, null, null),
            it.i(GetStringValueUseCase::class, null, null),
            it.i(FavoriteModel::class, null, null),
            it.i(CacheRepository::class, null, null),
            it.i(GetEmptySearch::class, null, null)
        )
    }
}
