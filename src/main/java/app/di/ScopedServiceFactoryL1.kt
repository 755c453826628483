package app.di

import app.reader.interactor.search.GetEmptySearch
import l.c.c.i.a
import l.c.c.l.Scope

internal object ScopedServiceFactoryL1 : Function2<Scope, a, GetEmptySearch> {
    override fun invoke(scope: Scope, parameters: a): GetEmptySearch =
        GetEmptySearch(scope.get())
}
