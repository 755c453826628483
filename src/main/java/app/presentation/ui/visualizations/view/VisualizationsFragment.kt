/*
 * Shows the viewed-titles list and a delete action while rows are selected. Its view and binding
 * are built once and kept across view recreation. The adapter comes from the view model, and the
 * adapter's selection changes trigger a redraw of the options menu. The view model's state flow
 * drives the loading, empty and error display. Loading starts when the view is created and again
 * whenever the fragment is shown after being hidden.
 */
package app.presentation.ui.visualizations.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.MainPaneFragment
import app.databinding2.FragmentVisualizationBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel

/** The titles the patron has viewed; selected ones can be taken off the list. */
class VisualizationsFragment : MainPaneFragment() {

    private val viewModel: VisualizationViewModel by viewModel()
    private lateinit var binding: FragmentVisualizationBinding
    /**
     * Kept after the first inflation so later onCreateView calls reuse the same view and binding.
     */
    private var rootView: View? = null

    /**
     * Valid only after onCreateView has set rootView; before that the !! throws.
     */
    override fun createPlaceholderView(): View = rootView!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            binding = FragmentVisualizationBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.visualizationsList.layoutManager = LinearLayoutManager(requireContext())
            binding.setViewModel(viewModel)
            // A selection change only invalidates the menu; onCreateOptionsMenu then decides again
            // whether the delete action appears.
            viewModel.adapter.setOnSelectionChangedListener { activity?.invalidateOptionsMenu() }
            rootView = binding.root
        }
        setHasOptionsMenu(true)
        // Launched on the view's lifecycle, so collection ends with the view and pauses while it
        // is not started; a new view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { render(it) }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbar(getString(R.string.VISUALIZATIONS), true)
        viewModel.loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first, so the delete action never stays once the selection is empty.
        menu.clear()
        if (viewModel.adapter.selectedCount > 0) inflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // Clearing the selection calls onSelectionChanged(0), which invalidates the menu; the
            // rows go to the adapter's delete listener.
            viewModel.adapter.deleteSelected()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding drops the selection, and showing again reloads the data.
        if (hidden) viewModel.adapter.clearSelection() else viewModel.loadData()
    }

    private fun render(state: VisualizationViewModel.ViewStateHolder) {
        when (state) {
            VisualizationViewModel.ViewStateHolder.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE
            }
            is VisualizationViewModel.ViewStateHolder.ViewState -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyText.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
                // When the state's isScheduleVisibility flag is set, a generic error message is
                // shown alongside the list.
                if (state.isScheduleVisibility) showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = VisualizationsFragment()
    }
}
