package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.lists.AddToListUseCase
import app.reader.interactor.lists.RemoveFromListUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.core.scope.Scope

val EditUserListViewModelDefinition: Function2<Scope, a, EditUserListViewModel> = {
    scope: Scope, params: a ->
        EditUserListViewModel(
            dispatcher = scope.get<a0>(),
            getStringValueUseCase = scope.get<GetStringValueUseCase>(),
            addToListUseCase = scope.get<AddToListUseCase>(),
            removeFromListUseCase = scope.get<RemoveFromListUseCase>(),
        )

}
