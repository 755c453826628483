/*
 * Builds a CustomBottomListsDialogViewModel for Koin, resolving its single constructor dependency
 * from the given scope by type and ignoring the definition parameters passed in.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel

internal object CustomBottomListsDialogViewModelFactory : Function2<Scope, DefinitionParameters, CustomBottomListsDialogViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomBottomListsDialogViewModel =
        CustomBottomListsDialogViewModel(scope.get())
}
