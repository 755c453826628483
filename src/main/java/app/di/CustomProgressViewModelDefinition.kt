/*
 * Koin definition that builds a CustomProgressViewModel, which has no dependencies, so each call
 * returns a fresh instance without touching the scope.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel

object CustomProgressViewModelDefinition : (Scope, DefinitionParameters) -> CustomProgressViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): CustomProgressViewModel {
        return CustomProgressViewModel()
    }
}
