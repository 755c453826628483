package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.ObserveUserStatusUseCase
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedPreferencesServiceFactory : (c_2, a) -> ObserveUserStatusUseCase{
    override fun invoke(it: c_2, p: a): ObserveUserStatusUseCase {
        return ObserveUserStatusUseCase(it.i(DataRepository::class, null, null))
    }
}
