package app.di

import app.reader.interactor.catalog.CatalogStore
import kotlinx.coroutines.a0
import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel

object FloatingListsViewModelDefinition : (c_2, a) -> FloatingListsViewModel {
    override fun invoke(it: c_2, p: a): FloatingListsViewModel {
        return FloatingListsViewModel(
            it.i(a0::class, null, null),
            it.i(CatalogStore::class, null, null)
        )
    }
}
