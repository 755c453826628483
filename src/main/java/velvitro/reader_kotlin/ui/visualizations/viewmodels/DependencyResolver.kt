/*
 * Supplies a ProfileRepository on demand by asking the given component's Koin container for it,
 * with the stored optional qualifier and parameters.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import app.platform.data.profile.repository.ProfileRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DependencyResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ProfileRepository> {
    override fun invoke(): ProfileRepository {
        // The container is looked up on each call, so Koin must be started before invoke runs, not
        // before construction.
        val koin = koinComponent.getKoin()
        return koin.get(ProfileRepository::class, qualifier, parameters)
    }
}
