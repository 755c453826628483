/*
 * Builds a HoldsViewModel from a coroutine dispatcher and three read use cases, each looked up by
 * type in the Koin scope that invokes this lambda.
 */
package app.di

import app.reader.interactor.GetArticleUseCase
import app.reader.interactor.GetRecordUseCase
import app.reader.interactor.GetRecordsPageUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.core.scope.Scope

/**
 * These use cases are the types that ScopedXThreeDefinition, ScopedYThreeDefinition and
 * ScopedZThreeDefinition construct, each around a DataRepository.
 */
val HoldsViewModelDefinition: Function2<Scope, DefinitionParameters, HoldsViewModel> = {
    scope: Scope, params: DefinitionParameters ->
        HoldsViewModel(
            dispatcher = scope.get<CoroutineDispatcher>(),
            getRecordsPageUseCase = scope.get<GetRecordsPageUseCase>(),
            getRecordUseCase = scope.get<GetRecordUseCase>(),
            getArticleUseCase = scope.get<GetArticleUseCase>(),
        )

}
