/*
 * Settings screen with a single mode switch, backed by SettingsModeViewModel. onAttach asks the
 * view model for the current status. onCreateView builds the layout only once, reuses it when the
 * view is recreated, and collects viewState to show or hide a loading overlay. The isEnable
 * LiveData sets the switch, and presses by the user go back through notifyChangeMode.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.MainPaneFragment
import app.core.databinding.FragmentSettingsModeBinding
import app.base.utils.isTablet
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsModeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsModeFragment : MainPaneFragment() {

    private lateinit var binding: FragmentSettingsModeBinding
    /**
     * Cached root view, so later onCreateView calls return the same hierarchy;
     * createPlaceholderView throws if called before the first inflation.
     */
    private var rootView: View? = null

    private val viewModel: SettingsModeViewModel by viewModel()

    companion object {
        fun newInstance() = SettingsModeFragment()
        fun create() = newInstance()
    }

    override fun createPlaceholderView() = rootView!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            binding = FragmentSettingsModeBinding.inflate(inflater, container, false)
            rootView = binding.root
            // Launched only on first inflation, so there is one collector for the fragment's
            // lifetime; it suspends while the fragment is below STARTED.
            lifecycleScope.launchWhenStarted {
                viewModel.viewState.collect {
                    when(it) {
                        SettingsModeViewModel.ViewState.Loading -> { startLoading() }
                        is SettingsModeViewModel.ViewState.Ready -> { finishLoading() }
                    }
                }
            }
        }
        // Runs on every onCreateView, because viewLifecycleOwner is new for each view instance.
        setupObservers()

        return rootView
    }

    private fun setupObservers() {
        viewModel.isEnable.observe(viewLifecycleOwner) {
            binding.modeSwitch.isChecked = it
            // Because of the isPressed check, programmatic isChecked assignments (including the
            // one above) do not call back into the view model; only touch-driven changes do.
            binding.modeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if(buttonView?.isPressed != true) return@setOnCheckedChangeListener
                viewModel.notifyChangeMode(isChecked)
            }
        }
    }


    private fun startLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun finishLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The toolbar title is set only on non-tablet devices.
        if (!requireContext().isTablet()) {
            setToolbarTitle(requireContext().getString(R.string.STRING_SETTINGS_MODE_TITLE), true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.getStatusMode()
    }
}
