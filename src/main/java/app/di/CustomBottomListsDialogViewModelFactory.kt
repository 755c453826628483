package app.di

import l.c.c.i.a
import l.c.c.l.Scope
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel

internal object CustomBottomListsDialogViewModelFactory : Function2<Scope, a, CustomBottomListsDialogViewModel> {
    override fun invoke(scope: Scope, parameters: a): CustomBottomListsDialogViewModel =
        CustomBottomListsDialogViewModel(scope.get())
}
