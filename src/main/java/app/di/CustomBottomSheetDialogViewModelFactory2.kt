/*
 * Builds a CustomBottomSheetDialogViewModel whose only dependency is the CoroutineDispatcher
 * resolved from the given Koin scope.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.scope.Scope

internal object CustomBottomSheetDialogViewModelFactory2 : (Scope, DefinitionParameters) -> CustomBottomSheetDialogViewModel {
    /**
     * Each call resolves the dispatcher again and passes it as uiDispatcher.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CustomBottomSheetDialogViewModel = CustomBottomSheetDialogViewModel(
        uiDispatcher = scope.get<CoroutineDispatcher>()
    )
}
