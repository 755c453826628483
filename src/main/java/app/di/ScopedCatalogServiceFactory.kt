package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.reminder.BookmarkModel
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedCatalogServiceFactory : (c_2, a) -> BookmarkModel {
    override fun invoke(it: c_2, p: a): BookmarkModel{
        return BookmarkModel(it.i(DataRepository::class, null, null))
    }
}
