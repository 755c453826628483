/*
 * Supplies Dispatchers.Main as the CoroutineDispatcher, so work launched on the injected
 * dispatcher runs on the Android main thread.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultDispatcherFactory : Function2<Scope, DefinitionParameters, CoroutineDispatcher> {
    override fun invoke(factory: Scope, it: DefinitionParameters): CoroutineDispatcher {
        return Dispatchers.Main
    }
}
