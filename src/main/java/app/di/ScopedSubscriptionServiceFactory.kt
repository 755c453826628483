package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.ObserveSettingUseCase
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedSubscriptionServiceFactory : (c_2, a) -> ObserveSettingUseCase{
    override fun invoke(it: c_2, p: a): ObserveSettingUseCase {
        return ObserveSettingUseCase(it.i(DataRepository::class, null, null))
    }
}
