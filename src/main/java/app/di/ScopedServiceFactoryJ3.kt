package app.di

import app.reader.interactor.history.HistoryModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryJ3 : Function2<Scope, DefinitionParameters, HistoryModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HistoryModel =
        HistoryModel(scope.get())
}
