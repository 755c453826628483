/*
 * Gives a CoroutineScope whose context is the UI dispatcher plus a replaceable job. Cancelling
 * that job stops every coroutine launched in the scope, and initialising it again makes the scope
 * usable again. The job must be set before coroutineContext is read.
 */
package velvitro.commons.binding

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher

interface UiCoroutineScope : CoroutineScope {
    val uiDispatcher: CoroutineDispatcher
    var job: Job

    fun initScope() = Helpers.initJob(this)

    fun destroyScope() = Helpers.cancelJob(this)

    object Helpers {
        fun initJob(impl: UiCoroutineScope) {
            impl.job = Job()
        }

        fun coroutineContextOf(uiScope: UiCoroutineScope) =
            uiScope.uiDispatcher + uiScope.job

        fun cancelJob(uiScope: UiCoroutineScope) {
            uiScope.job.cancel()
        }
    }

    class Impl(override val uiDispatcher: CoroutineDispatcher): UiCoroutineScope {
        /**
         * Reading coroutineContext before initialize() throws, because this lateinit job is still
         * unset.
         */
        override lateinit var job: Job

        override val coroutineContext: CoroutineContext
            get() = Helpers.coroutineContextOf(this)

        fun initialize() {
            Helpers.initJob(this)
        }

        fun cancel() {
            Helpers.cancelJob(this)
        }
    }
}
