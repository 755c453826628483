/*
 * Koin definition that builds a SelectCoverViewModel whose only dependency is the unqualified
 * CoroutineDispatcher resolved from the calling scope on each invocation.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel

object SelectCoverViewModelDefinition : (Scope, DefinitionParameters) -> SelectCoverViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): SelectCoverViewModel {
        return SelectCoverViewModel(it.get(CoroutineDispatcher::class, null, null))
    }
}
