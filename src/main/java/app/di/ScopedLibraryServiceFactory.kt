package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.reminder.ReminderRepository
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedLibraryServiceFactory : (c_2, a) -> ReminderRepository{
    override fun invoke(it: c_2, p: a): ReminderRepository{
        return ReminderRepository(it.i(DataRepository::class, null, null))
    }
}
