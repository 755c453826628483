package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.catalog.SessionModel
import l.c.c.i.a
import l.c.c.l.c_2

/**
 * Scoped Services
 */

object ScopedSessionServiceFactory : (c_2, a) -> SessionModel {
    override fun invoke(it: c_2, p: a): SessionModel {
        return SessionModel(it.i(DataRepository::class, null, null))
    }
}
