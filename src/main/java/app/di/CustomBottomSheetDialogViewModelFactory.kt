package app.di

import l.c.c.i.a
import l.c.c.l.Scope
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel

internal object CustomBottomSheetDialogViewModelFactory : Function2<Scope, a, CustomBottomSheetDialogViewModel> {
    override fun invoke(scope: Scope, parameters: a): CustomBottomSheetDialogViewModel =
        CustomBottomSheetDialogViewModel(scope.get())
}
