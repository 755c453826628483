/*
 * Shows a switch that turns recommendations on or off, with a loading indicator, backed by
 * SettingsRecommendationsViewModel. onAttach keeps the hosting activity as a MainView.
 * onCreateView registers the observers and the switch listener and starts collecting view state;
 * onViewCreated then asks the view model to request the current setting. The
 * recommendationsChecked LiveData sets the switch, switch changes go to notifyShowRecommendations,
 * and each showRecommendations emission makes the host show its login.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.MainPaneFragment
import app.databinding2.SettingsRecommendationsBinding
import app.base.utils.isTablet
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsRecommendationsFragment : MainPaneFragment() {
    private lateinit var binding: SettingsRecommendationsBinding
    private var rootView: View? = null

    /**
     * Host activity, set in onAttach and used only to open the login.
     */
    private var host: MainView? = null

    private val viewModel: SettingsRecommendationsViewModel by viewModel()

    companion object {
        fun newInstance() = SettingsRecommendationsFragment()
        fun create() = newInstance()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement MainView, or this cast throws ClassCastException.
        host = context as MainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the observers and the state collector are already registered
        // when the request's results arrive.
        viewModel.requestShowRecommendations()
    }

    override fun createPlaceholderView(): View {
        return rootView!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsRecommendationsBinding.inflate(inflater, container, false)
        rootView = binding.root
        setupObservers()
        setupViews()

        // Tied to the view lifecycle, so the collector is cancelled when the view is destroyed,
        // and each new view starts its own.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                when(it) {
                    is SettingsRecommendationsViewModel.ViewState.Loading -> startLoading()
                    is SettingsRecommendationsViewModel.ViewState.Content -> finishLoading()
                    // Content and Empty are handled alike: both only hide the loading view.
                    SettingsRecommendationsViewModel.ViewState.Empty -> finishLoading()
                }
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun setupViews() {
        // There is no isPressed filter here, so any change to isChecked, by touch or by the
        // recommendationsChecked observer, reaches notifyShowRecommendations.
        binding.autoSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.notifyShowRecommendations(isChecked)
        }
    }

    private fun setupObservers() {
        viewModel.recommendationsChecked.observe(viewLifecycleOwner) { recommendations ->
            getActivity {
                binding.autoSwitch.isChecked = recommendations
            }
        }
        viewModel.showRecommendations.observe(viewLifecycleOwner) {
            // The emitted value is ignored; every emission opens the login through the host, which
            // stays null until onAttach.
            host?.showLogin()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!requireContext().isTablet()) {
            setToolbarTitle(requireContext().getString(R.string.RECOMMENDATIONS), true)
        }
    }

    private fun startLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun finishLoading() {
        binding.loadingView.visibility = View.GONE
    }
}
