package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.catalog.PlaybackModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedPlaybackServiceFactory : (Scope, DefinitionParameters) -> PlaybackModel {
    override fun invoke(it: Scope, p: DefinitionParameters): PlaybackModel {
        return PlaybackModel(it.get(DataRepository::class, null, null))
    }
}
