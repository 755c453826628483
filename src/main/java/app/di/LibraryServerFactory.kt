/*
 * Creates a LibraryServer whose host comes from the libraryUrl string resource, resolved through
 * the application's base context each time the definition is requested.
 */
package app.di

import es.velvitro.edutecarm.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.data.server.LibraryServer

object LibraryServerFactory : Function2<Scope, DefinitionParameters, LibraryServer> {
    override fun invoke(factory: Scope, it: DefinitionParameters): LibraryServer {
        val hostServer = factory.androidApplication().baseContext.getString(R.string.libraryUrl)
        return LibraryServer(hostServer)
    }
}
