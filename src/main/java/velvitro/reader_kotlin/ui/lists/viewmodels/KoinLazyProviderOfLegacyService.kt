/*
 * Looks up a FollowedAuthorsAdapter in the component's Koin container on every invoke, passing the
 * optional qualifier and parameters through, so it can serve as a deferred factory for the
 * adapter.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.presentation.ui.authors.adapter.FollowedAuthorsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinLazyProviderOfLegacyService(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FollowedAuthorsAdapter {
    override fun invoke(): FollowedAuthorsAdapter =
        koinComponent.getKoin().get(
            FollowedAuthorsAdapter::class, qualifier, parameters
        )
}
