/*
 * Builds a UserListDetailViewModel from a Koin scope by resolving a CoroutineDispatcher and nine
 * interactors covering list reading, deletion, follow and unfollow, record removal, library URLs,
 * search and login state. Each one is resolved by its type alone, so a missing definition for any
 * of the ten stops construction.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.IsLoggedInUseCase
import app.reader.interactor.library.GetLibraryUrl
import app.reader.interactor.lists.DeleteUserList
import app.reader.interactor.lists.UnFollowUserListUseCase
import app.reader.interactor.lists.FollowUserList
import app.reader.interactor.lists.GetUserList
import app.reader.interactor.records.RemoveRecordFromList
import app.reader.interactor.search.GetEmptySearch
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.core.scope.Scope

internal object UserListDetailViewModelFactory : (Scope, DefinitionParameters) -> UserListDetailViewModel {
    /**
     * Several parameter names differ from the types behind them: GetStringValueUseCase goes to
     * getLocalUserId, RemoveRecordFromList to deleteRecordFromList, and IsLoggedInUseCase to isKB.
     * When changing a binding, match the type, not the parameter name.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UserListDetailViewModel = UserListDetailViewModel(
        uiDispatcher = scope.get<CoroutineDispatcher>(),
        getUserList = scope.get<GetUserList>(),
        getEmptySearch = scope.get<GetEmptySearch>(),
        deleteUserList = scope.get<DeleteUserList>(),
        getLocalUserId = scope.get<GetStringValueUseCase>(),
        deleteRecordFromList = scope.get<RemoveRecordFromList>(),
        getLibraryUrl = scope.get<GetLibraryUrl>(),
        followUserList = scope.get<FollowUserList>(),
        unFollowUserList = scope.get<UnFollowUserListUseCase>(),
        isKB = scope.get<IsLoggedInUseCase>()
    )
}
