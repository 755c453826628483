/*
 * Creates a fresh NetworkConfig from the application's base context, which Koin provides only once
 * androidContext has been set at startup.
 */
package app.di

import app.platform.network.connection.NetworkConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StorageManagerFactory : Function2<Scope, DefinitionParameters, NetworkConfig> {
    override fun invoke(factory: Scope, it: DefinitionParameters): NetworkConfig {
        return NetworkConfig(
            context = factory.androidApplication().baseContext
        )
    }
}
