/*
 * Shows a switch that controls whether the screen is kept powered on. The switch starts from the
 * current color theme's isKeepScreenOn value and reports each change to SettingsScreenViewModel
 * through notifyScreenPowerOn. On phones the toolbar title is set once the view exists.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.MainPaneFragment
import app.databinding2.FragmentSettingsScreenBinding
import app.base.utils.isTablet
import es.velvitro.edutecarm.R
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsScreenFragment : MainPaneFragment() {

    private lateinit var binding: FragmentSettingsScreenBinding
    private var rootView: View? = null

    private val viewModel: SettingsScreenViewModel by viewModel()

    companion object {
        fun newInstance() = SettingsScreenFragment()
        fun create() = newInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tablets skip the title. It is set once per view here, not on every resume as the other
        // settings screens do.
        if (!requireContext().isTablet()) {
            setToolbarTitle(requireContext().getString(R.string.SETTINGS_KEEP_SCREEN_POWERED_ON_TITLE), true)
        }
    }

    override fun createPlaceholderView(): View {
        // Valid only after onCreateView has set rootView; before that the !! throws.
        return rootView!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsScreenBinding.inflate(inflater, container, false)
        rootView = binding.root

        // The saved state is loaded before the listener is attached, so setting the first value
        // does not call notifyScreenPowerOn.
        loadSwitchState()
        bindSwitch()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun bindSwitch() {
        binding.autoAcceptSwitch.setOnCheckedChangeListener {_, isKeepScreenOn ->
            viewModel.notifyScreenPowerOn(isKeepScreenOn)
        }
    }

    private fun loadSwitchState() {
        binding.autoAcceptSwitch.isChecked = getColorTheme().isKeepScreenOn()
    }
}
