/*
 * Koin definition function that constructs a FloatingListsViewModel from a coroutine dispatcher
 * and a GetFloatingListsUseCase, both resolved from the calling scope.
 */
package app.di

import app.reader.interactor.lists.GetFloatingListsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel

object FloatingListsViewModelDefinition : (Scope, DefinitionParameters) -> FloatingListsViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): FloatingListsViewModel {
        // Both are looked up by class with no qualifier or parameters, and they are passed in the
        // constructor's parameter order.
        return FloatingListsViewModel(
            it.get(CoroutineDispatcher::class, null, null),
            it.get(GetFloatingListsUseCase::class, null, null)
        )
    }
}
