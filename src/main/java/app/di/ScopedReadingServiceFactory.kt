package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.catalog.ReadingModel
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedReadingServiceFactory : (c_2, a) -> ReadingModel{
    override fun invoke(it: c_2, p: a): ReadingModel{
        return ReadingModel(it.i(DataRepository::class, null, null))
    }
}
