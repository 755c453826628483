/*
 * Each call fetches a HistoryAdapter from the component's Koin instance with the stored qualifier
 * and parameters; the Koin definition decides whether calls share one instance.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import ui.history.HistoryAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [HistoryAdapter] from the root Koin scope.
 */
class KoinResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HistoryAdapter {
    override fun invoke(): HistoryAdapter =
        component.getKoin().get(HistoryAdapter::class, qualifier, parameters)
}
