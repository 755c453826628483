package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.cache.CacheModel
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedAuthorServiceFactory : (c_2, a) -> CacheModel {
    override fun invoke(it: c_2, p: a): CacheModel {
        return CacheModel(it.i(DataRepository::class, null, null))
    }
}
