package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.download.DownloadModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedDownloadServiceFactory : (Scope, DefinitionParameters) -> DownloadModel{
    override fun invoke(it: Scope, p: DefinitionParameters): DownloadModel{
        return DownloadModel(it.get(DataRepository::class, null, null))
    }
}
