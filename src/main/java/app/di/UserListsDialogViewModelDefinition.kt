package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.catalog.CatalogModel
import app.reader.interactor.download.DownloadModel
import app.reader.interactor.download.DownloadStore
import kotlinx.coroutines.a0
import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel

object UserListsDialogViewModelDefinition : (c_2, a) -> UserListsDialogViewModel {
    override fun invoke(it: c_2, p: a): UserListsDialogViewModel {
        return UserListsDialogViewModel(
            it.i(a0::class, null, null),
            it.i(GetStringValueUseCase::class, null, null),
            it.i(CatalogModel::class, null, null),
            it.i(DownloadModel::class, null, null),
            it.i(DownloadStore::class, null, null)
        )
    }
}
