/*
 * Shows the auto-accept holds switch and keeps it in step with SettingsHoldsViewModel. Switch
 * changes go to notifyAutoAcceptHolds, the holdChecked LiveData sets the switch, and the viewState
 * flow decides whether the opacity layout is visible. Each onResume asks the view model for the
 * current value again and, on phones, sets the holds toolbar title.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.MainPaneFragment
import app.base.utils.isTablet
import app.data.binding.SettingsHoldsBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsHoldsFragment : MainPaneFragment() {

    /**
     * Root view of the inflated layout.
     */
    private var rootView: View? = null

    /**
     * Binding of the holds settings layout.
     */
    private lateinit var binding: SettingsHoldsBinding

    companion object {

        fun create(): SettingsHoldsFragment = SettingsHoldsFragment()
    }

    private val viewModel: SettingsHoldsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsHoldsBinding.inflate(inflater, container, false).apply {
            rootView = this.root
        }

        // The listener is bound before the observer. A change that the observer makes to isChecked
        // also fires this listener, so that value is passed back to notifyAutoAcceptHolds.
        bindAutoAcceptSwitch()
        observeHoldState()

        // Collection is tied to the view lifecycle: it suspends while the view is below STARTED
        // and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { viewState ->
                renderViewState(viewState)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun renderViewState(viewState: SettingsHoldsViewModel.ViewState) {
        when (viewState) {
            // Shown is matched by equality as a single object, while Hidden is matched by type.
            SettingsHoldsViewModel.ViewState.Shown -> binding.llViewOpacity.visibility = View.VISIBLE
            is SettingsHoldsViewModel.ViewState.Hidden -> binding.llViewOpacity.visibility = View.GONE
        }
    }

    private fun observeHoldState() {
        viewModel.holdChecked.observe(viewLifecycleOwner) {
            binding.switchAutoAcceptHolds.isChecked = it
        }
    }

    private fun bindAutoAcceptSwitch() {
        binding.switchAutoAcceptHolds.setOnCheckedChangeListener { _, isChecked ->
            viewModel.notifyAutoAcceptHolds(isChecked)
        }
    }

    override fun createPlaceholderView(): View = rootView!!

    override fun onResume() {
        super.onResume()
        // On tablets the title is left to SettingsFragment, which shows this screen inside its own
        // container.
        if (requireContext().isTablet().not()) {
            showToolbar(requireContext().getString(R.string.HOLDS), true)
        }

        // Runs on every resume, so the switch is refreshed after returning to this screen.
        viewModel.requestAutoAcceptHolds()
    }

}
