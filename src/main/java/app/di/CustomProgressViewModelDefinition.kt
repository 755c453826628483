package app.di

import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel

object CustomProgressViewModelDefinition : (c_2, a) -> CustomProgressViewModel {
    override fun invoke(it: c_2, p: a): CustomProgressViewModel {
        return CustomProgressViewModel()
    }
}
