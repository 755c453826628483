package app.di

import kotlinx.coroutines.a0
import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel

object SelectCoverViewModelDefinition : (c_2, a) -> SelectCoverViewModel {
    override fun invoke(it: c_2, p: a): SelectCoverViewModel {
        return SelectCoverViewModel(it.i(a0::class, null, null))
    }
}
