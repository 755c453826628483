/*
 * Constructs a GetLibraryUrl for Koin, obtaining its only dependency from the scope by type and
 * ignoring any definition parameters.
 */
package app.di

import app.reader.interactor.library.GetLibraryUrl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryJ3 : Function2<Scope, DefinitionParameters, GetLibraryUrl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetLibraryUrl =
        GetLibraryUrl(scope.get())
}
