package app.di

import app.reader.interactor.cache.CacheModel
import l.c.c.i.a
import org.koin.core.scope.Scope

object CacheProvider : (Scope, a) -> CacheModel {
    override fun invoke(scope: Scope, args: a) =
        CacheModel(scope.get())
}
