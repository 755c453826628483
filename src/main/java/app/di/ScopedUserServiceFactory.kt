package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetLocaleSettingsUseCase
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedUserServiceFactory : (c_2, a) -> GetLocaleSettingsUseCase {
    override fun invoke(it: c_2, p: a): GetLocaleSettingsUseCase {
        return GetLocaleSettingsUseCase(it.i(DataRepository::class, null, null))
    }
}
