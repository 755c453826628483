/*
 * Koin definition function that creates a UserListsDialogViewModel. It combines a dispatcher with
 * string lookup, catalog, list-content update and record-removal collaborators, all resolved from
 * the scope.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.catalog.CatalogModel
import app.reader.interactor.listcontent.UpdateListContentUseCase
import app.reader.interactor.records.RemoveRecordFromList
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel

object UserListsDialogViewModelDefinition : (Scope, DefinitionParameters) -> UserListsDialogViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): UserListsDialogViewModel {
        // Resolution happens eagerly in argument order, so a missing binding fails this call
        // before the view model is constructed.
        return UserListsDialogViewModel(
            it.get(CoroutineDispatcher::class, null, null),
            it.get(GetStringValueUseCase::class, null, null),
            it.get(CatalogModel::class, null, null),
            it.get(UpdateListContentUseCase::class, null, null),
            it.get(RemoveRecordFromList::class, null, null)
        )
    }
}
