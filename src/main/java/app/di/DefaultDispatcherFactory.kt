package app.di

import kotlinx.coroutines.a0
import kotlinx.coroutines.q0
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultDispatcherFactory : Function2<Scope, DefinitionParameters, a0> {
    override fun invoke(factory: Scope, it: DefinitionParameters): a0 {
        return q0.c()
    }
}
