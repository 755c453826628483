/*
 * Catch handler for the loan checkout flow. After a failure the flow just ends, and the view state
 * stays as it was.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.Article

class CheckoutLoanErrorHandler : suspend (FlowCollector<Article>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Article>, error: Throwable) { /* No hacer nada si hay error */ }
}
