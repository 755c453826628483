package app.di

import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.scope.Scope

internal object CustomBottomSheetDialogViewModelFactory2 : (Scope, a) -> CustomBottomSheetDialogViewModel {
    override fun invoke(scope: Scope, params: a): CustomBottomSheetDialogViewModel = CustomBottomSheetDialogViewModel(
        applicationScope = scope.get<a0>()
    )
}
