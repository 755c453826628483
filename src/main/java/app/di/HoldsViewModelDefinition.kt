package app.di

import app.reader.interactor.GetArticleUseCase
import app.reader.interactor.GetRecordUseCase
import app.reader.interactor.GetRecordsPageUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.core.scope.Scope

val HoldsViewModelDefinition: Function2<Scope, a, HoldsViewModel> = {
    scope: Scope, params: a ->
        HoldsViewModel(
            dispatcher = scope.get<a0>(),
            getRecordsPageUseCase = scope.get<GetRecordsPageUseCase>(),
            getRecordUseCase = scope.get<GetRecordUseCase>(),
            getArticleUseCase = scope.get<GetArticleUseCase>(),
        )

}
