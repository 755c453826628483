package app.di

import app.reader.interactor.history.HistoryDetailModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryI3 : Function2<Scope, DefinitionParameters, HistoryDetailModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HistoryDetailModel =
        HistoryDetailModel(scope.get())
}
