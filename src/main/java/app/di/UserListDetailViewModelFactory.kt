package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.IsLoggedInUseCase
import app.reader.interactor.catalog.CatalogUseCase
import app.reader.interactor.lists.UserListDetailUseCase
import app.reader.interactor.lists.UserListItemsUseCase
import app.reader.interactor.lists.UserListUpdateUseCase
import app.reader.interactor.lists.UserListUseCase
import app.reader.interactor.records.RecordsUseCase
import app.reader.interactor.search.GetEmptySearch
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.core.scope.Scope

internal object UserListDetailViewModelFactory : (Scope, DefinitionParameters) -> UserListDetailViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserListDetailViewModel = UserListDetailViewModel(
        applicationScope = scope.get<CoroutineDispatcher>(),
        userListUseCase = scope.get<UserListUseCase>(),
        getEmptySearch = scope.get<GetEmptySearch>(),
        userListDetailUseCase = scope.get<UserListDetailUseCase>(),
        getStringValueUseCase = scope.get<GetStringValueUseCase>(),
        recordsUseCase = scope.get<RecordsUseCase>(),
        catalogUseCase = scope.get<CatalogUseCase>(),
        userListUpdateUseCase = scope.get<UserListUpdateUseCase>(),
        userListItemsUseCase = scope.get<UserListItemsUseCase>(),
        isLoggedInUseCase = scope.get<IsLoggedInUseCase>()
    )
}
