package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetStringValueUseCase
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedAccountServiceFactory : (c_2, a) -> GetStringValueUseCase{
    override fun invoke(it: c_2, p: a): GetStringValueUseCase {
        return GetStringValueUseCase(it.i(DataRepository::class, null, null))
    }
}
