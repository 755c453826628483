/*
 * Supplies Koin with a fresh CustomBottomSheetDialogViewModel on each invoke, looking up its one
 * constructor argument in the scope by type; definition parameters go unused.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel

internal object CustomBottomSheetDialogViewModelFactory : Function2<Scope, DefinitionParameters, CustomBottomSheetDialogViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomBottomSheetDialogViewModel =
        CustomBottomSheetDialogViewModel(scope.get())
}
