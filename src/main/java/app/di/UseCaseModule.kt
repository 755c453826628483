/*
 * Registers VelvitroRepository as a Koin factory, building a new one per lookup with its four
 * constructor arguments resolved by type.
 */
package app.di

import app.data.repository.VelvitroRepository
import org.koin.core.module.Module

internal object UseCaseModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            factory {
                VelvitroRepository(get(), get(), get(), get())
            }
        }
    }
}
