package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.cache.FavoriteModel
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedFavoriteServiceFactory : (c_2, a) -> FavoriteModel{
    override fun invoke(it: c_2, p: a): FavoriteModel{
        return FavoriteModel(it.i(DataRepository::class, null, null))
    }
}
