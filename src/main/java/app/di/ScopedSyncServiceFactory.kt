package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetConfigUseCase
import l.c.c.i.a
import l.c.c.l.c_2

/**
 * Scoped Services
 */

object ScopedSyncServiceFactory : (c_2, a) -> GetConfigUseCase {
    override fun invoke(it: c_2, p: a): GetConfigUseCase {
        return GetConfigUseCase(it.i(DataRepository::class, null, null))
    }
}
