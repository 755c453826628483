package app.di

import app.reader.interactor.misc.MiscUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedM0AFactory : Function2<Scope, DefinitionParameters, MiscUseCase> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MiscUseCase {
        return MiscUseCase(scope.get())
    }
}
