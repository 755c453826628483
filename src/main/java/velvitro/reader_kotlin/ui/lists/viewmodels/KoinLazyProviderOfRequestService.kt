/*
 * Resolves a UserListsAdapter from the given component's Koin container each time it is invoked,
 * forwarding the optional qualifier and parameters, so callers can defer creating the adapter
 * until first use.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import userlists.adapter.UserListsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinLazyProviderOfRequestService(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserListsAdapter {
    override fun invoke(): UserListsAdapter =
        koinComponent.getKoin().get(
            UserListsAdapter::class, qualifier, parameters
        )
}
