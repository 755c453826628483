/*
 * Collects SingleEvent values from a flow and hands each one to the fragment's onViewStateChanged;
 * emit returns once that call returns.
 */
package velvitro.reader_kotlin.ui.lists.views

import velvitro.commons.binding.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val fragment: UserListsFragment) : FlowCollector<SingleEvent<*>> {

    override suspend fun emit(value: SingleEvent<*>) {
        fragment.onViewStateChanged(value)
    }
}
