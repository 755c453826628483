package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.download.DownloadModel
import l.c.c.i.a
import l.c.c.l.c_2

object ScopedDownloadServiceFactory : (c_2, a) -> DownloadModel{
    override fun invoke(it: c_2, p: a): DownloadModel{
        return DownloadModel(it.i(DataRepository::class, null, null))
    }
}
