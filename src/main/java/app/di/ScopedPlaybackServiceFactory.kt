package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.catalog.PlaybackModel
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedPlaybackServiceFactory : (c_2, a) -> PlaybackModel {
    override fun invoke(it: c_2, p: a): PlaybackModel {
        return PlaybackModel(it.i(DataRepository::class, null, null))
    }
}
