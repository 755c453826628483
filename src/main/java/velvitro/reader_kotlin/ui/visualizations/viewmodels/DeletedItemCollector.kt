/*
 * Takes each domain item a flow emits, converts it to its presentation model and removes that
 * model from the view model's adapter.
 */
package velvitro.reader_kotlin.ui.visualizations.viewmodels

import app.presentation.mappers.toPresentationModel
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.DomainItem

class DeletedItemCollector(private val viewModel: VisualizationViewModel) :
    FlowCollector<DomainItem> {
    override suspend fun emit(value: DomainItem) {
        viewModel.adapter.removeItem(value.toPresentationModel())
    }
}
