package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.reminder.ReminderStore
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedSearchServiceFactory : (c_2, a) -> ReminderStore {
    override fun invoke(it: c_2, p: a): ReminderStore{
        return ReminderStore(it.i(DataRepository::class, null, null))
    }
}
