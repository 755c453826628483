/*
 * Koin definition that builds an IntroductionViewModel from a coroutine dispatcher and a
 * GetConfigUseCase, both resolved by class from the scope passed in.
 */
package app.di

import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel

object IntroductionViewModelDefinition : (Scope, DefinitionParameters) -> IntroductionViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): IntroductionViewModel {
        // The dispatcher comes first, matching the constructor's parameter order.
        return IntroductionViewModel(
            it.get(CoroutineDispatcher::class, null, null),
            it.get(GetConfigUseCase::class, null, null)
        )
    }
}
