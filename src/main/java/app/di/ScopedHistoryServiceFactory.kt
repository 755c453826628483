package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.ReaderUseCase
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedHistoryServiceFactory : (c_2, a) -> ReaderUseCase {
    override fun invoke(it: c_2, p: a): ReaderUseCase {
        return ReaderUseCase(it.i(DataRepository::class, null, null))
    }
}
