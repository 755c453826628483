package app.di

import app.reader.interactor.other.OtherUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedO0BFactory : Function2<Scope, DefinitionParameters, OtherUseCase> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): OtherUseCase {
        return OtherUseCase(scope.get()) }
}
