/*
 * Builds an EditUserListViewModel from a coroutine dispatcher and three use cases, each looked up
 * by type in the Koin scope that runs this lambda.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.lists.PostUserListUseCase
import app.reader.interactor.lists.PutUserListUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.core.scope.Scope

/**
 * The GetStringValueUseCase passed as getLocalUserId is the type ScopedYOneDefinition constructs.
 * If any requested type cannot be resolved, scope.get throws and no view model is built.
 */
val EditUserListViewModelDefinition: Function2<Scope, DefinitionParameters, EditUserListViewModel> = {
    scope: Scope, params: DefinitionParameters ->
        EditUserListViewModel(
            dispatcher = scope.get<CoroutineDispatcher>(),
            getLocalUserId = scope.get<GetStringValueUseCase>(),
            postUserList = scope.get<PostUserListUseCase>(),
            putUserList = scope.get<PutUserListUseCase>(),
        )

}
