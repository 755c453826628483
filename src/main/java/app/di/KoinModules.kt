/*
 * Builds six Koin modules once at file level from module-building lambdas and exposes each through
 * a getter. initDependencies starts Koin with the application as its Android context and loads all
 * six. Calling it a second time makes startKoin fail, because a Koin application is already
 * running.
 */
package app.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

/**
 * The two false arguments mean the definitions are not created at start and may not override an
 * existing definition of the same type.
 */
private val servicesDefinition = module(false, false, DataModule2::invoke)

private val preferencesDefinition = module(false, false, UseCaseModule::invoke)

private val dataDefinition = module(false, false, DataModule.defineDataModule)

private val networkDefinition = module(false, false, ViewModelModule.INSTANCE::defineModule)

private val utilsDefinition = module(false, false, FragmentModule::invoke)

private val activitiesDefinition = module(false, false, ActivityModule.defineActivities)

fun activitiesModule() = activitiesDefinition

fun dataModule() = dataDefinition

fun servicesModule() = servicesDefinition

fun utilsModule() = utilsDefinition

fun networkModule() = networkDefinition

fun preferencesModule() = preferencesDefinition

fun initDependencies(application: Application) {
    startKoin {
        // Only error-level Koin messages reach the Android log.
        androidLogger(Level.ERROR)
        // This registers the Application that the factories later read through
        // androidApplication(), so resolving one of them without it fails.
        androidContext(application)
        koin.loadModules(
            listOf(
                servicesModule(),
                preferencesModule(),
                dataModule(),
                networkModule(),
                activitiesModule(),
                utilsModule()
            )
        )
    }
}
