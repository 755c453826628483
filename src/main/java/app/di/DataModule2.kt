/*
 * Registers data-layer bindings in a Koin module: single entries are built once and shared, while
 * factory entries are built anew on each lookup. Each get() resolves a dependency by its expected
 * type from the same container, so a binding resolves only if every type it asks for is registered
 * somewhere.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import app.data.preferences.HandlePreferences
import app.platform.settings.general.AppConfig
import app.platform.network.connection.NetworkConfig
import app.core.data.local.LocalDataSourceImpl
import app.preferences.impl.PatronPreferences
import app.reader.api.EventLogger
import app.reader.api.PreferenceStore
import app.reader.api.ReaderStorage
import app.reader.api.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader.base.view.AppDatabase
import velvitro.reader_kotlin.data.server.LibraryServer
import velvitro.reader_kotlin.data.server.ServerApi
import velvitro.reader_kotlin.data.server.datasource.RetrofitDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

internal object DataModule2 : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // Passes the definition's scope (this) and parameters (it) to the factory object,
            // matching its two-argument invoke.
            single<AppConfig> { AppContextFactory(this, it) }

            single<HandlePreferences> { ServiceClientFactory(this, it) }

            single<NetworkConfig> { StorageManagerFactory(this, it) }

            single<ServerApi> { androidApplication().baseContext.let { ServerApi(it) } }

            single<AppDatabase> { AppDatabase.getInstance(get<Context>()) }

            // getSystemService returns a nullable Any, so the cast throws if the service is
            // missing or is of another type.
            single<AlarmManager> { androidApplication().baseContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager }

            factory<RemoteService> { RetrofitDataSource(get(), get()) }

            factory<ReaderStorage> { LocalDataSourceImpl(get()) }

            factory<PreferenceStore> { PatronPreferences(get()) }

            // A new EventLogger is built on every lookup, unlike the shared singles above.
            factory<EventLogger> { AlarmHelperFactory(this, it) }

            single<CoroutineDispatcher> { DefaultDispatcherFactory(this, it) }

            single<LibraryServer> { LibraryServerFactory(this, it) }
        }
    }
}
