/*
 * Shows the user's holds and draws each state that HoldsViewModel emits. The layout is inflated on
 * the first onCreateView and kept in rootView; each onCreateView then starts a collector on
 * viewState that feeds renderState. renderState switches between the list, the empty view and the
 * loading view, opens records and shows confirmation dialogs. The result of each dialog goes back
 * to the view model: confirming cancels holds, and declining resets the state with initUiState.
 * Data is loaded when the view is created and again whenever the fragment stops being hidden.
 */
package app.holds.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.MainPaneFragment
import app.databinding2.HoldsBinding
import es.velvitro.edutecarm.R
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.navigation.NavigationOrigin
import velvitro.reader.utils.recycler.CarouselLayoutManager
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel.UiState
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel.UiState.ConfirmCancel
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel.UiState.ConfirmCancelAll
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel.UiState.Loading
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel.UiState.OpenRecord
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel.UiState.ShowLoading
import org.koin.androidx.viewmodel.ext.android.viewModel

class HoldsFragment : MainPaneFragment() {

    private val viewModel: HoldsViewModel by viewModel()

    /**
     * Assigned only in the branch of onCreateView that inflates the layout, so it must not be used
     * before the first onCreateView.
     */
    private lateinit var binding: HoldsBinding
    // Inflated once and reused by later onCreateView calls
    private var rootView: View? = null

    /**
     * Set in onAttach by casting the context, which throws if the host does not implement
     * MainView.
     */
    private var hostActivity: MainView? = null

    private fun setupLayoutManager() {
        binding.holdsList.layoutManager =
                CarouselLayoutManager(requireContext())
    }

    private fun renderState(uiState: HoldsViewModel.UiState) {
        when (uiState) {
            UiState.Idle -> Unit
            // Loading hides both the list and the empty view so that only the spinner shows.
            Loading -> {
                binding.holdsList.visibility = View.GONE
                binding.emptyView.root.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            }
            is ShowLoading -> {
                hostActivity?.showLoading()
            }
            is OpenRecord -> {
                // Records are opened by the hold's recordId, not its own id.
                this.openRecordById(uiState.hold.recordId, NavigationOrigin.USER_HISTORY_SCREEN)
            }
            is ConfirmCancel -> {
                // A positive answer asks the view model to cancel this single hold; a negative one
                // closes the dialog and returns the view model to its initial state.
                showDualDialog(
                        titleRes = -1,
                        messageRes = R.string.REUSABLE_KEY_CONFIRM_DELETE,
                        onPositive = { _, _ ->
                            viewModel.notifyCancelHold(uiState.hold)
                        },
                        negativeRes = R.string.REUSABLE_KEY_CANCEL,
                        onNegative = { dialog, _ ->
                            dialog.dismiss()
                            viewModel.initUiState()
                        },
                        positiveRes = R.string.STRING_DELETE_BUTTON
                )
            }
            is ConfirmCancelAll -> {
                // Same flow as the single-hold dialog, but confirming cancels every hold carried
                // by the state.
                showDualDialog(
                        titleRes = -1,
                        messageRes = R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
                        onPositive = { _, _ ->
                            viewModel.notifyCancelHolds(uiState.holds)
                        },
                        negativeRes = R.string.REUSABLE_KEY_CANCEL,
                        onNegative = { dialog, _ ->
                            dialog.dismiss()
                            viewModel.initUiState()
                        },
                        positiveRes = R.string.STRING_DELETE_BUTTON
                )
            }
            is UiState.Error -> {
                binding.loadingView.visibility = View.GONE
                // Checked in order: a non-empty message is shown first; otherwise the list stays
                // only if there are items and the error is not blocking. For example, hasItems
                // true with isBlocking true shows the empty view.
                when {
                    uiState.message.isNullOrEmpty().not() -> showError(uiState.message)
                    uiState.hasItems && !uiState.isBlocking -> {
                        binding.emptyView.root.visibility = View.GONE
                        binding.holdsList.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.holdsList.visibility = View.GONE
                        binding.emptyView.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun loadHolds() {
        viewModel.loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.notifyOnHiddenChanged(hidden)
        // Loads again each time the fragment becomes visible, so the list shows current holds.
        if (hidden.not()) {
            viewModel.loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHolds()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostActivity = context as MainView
    }

    /**
     * Gives back the cached root; the !! throws if this runs before the first onCreateView.
     */
    override fun createPlaceholderView() = rootView!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Only the first call inflates the layout and sets up binding, title and layout manager;
        // later calls reuse them.
        if (rootView == null) {
            binding = HoldsBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            title(getString(R.string.HOLDS))
            setupLayoutManager()
            rootView = binding.root
        }

        binding.emptyView.messageText.text = getString(R.string.STRING_HOLD_LABEL_EMPTY)

        // The collector is tied to this view's lifecycle, so it is cancelled with the view and
        // stays paused while the fragment is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderState(it)
            }
        }

        // The returned view comes from MainPaneFragment.onCreateView, not straight from rootView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setSecondaryVisible(visible: Boolean) {
        super.setSecondaryVisible(visible)
        onHiddenChanged(visible)
    }

    companion object Factory {
        /**
         * JvmStatic lets Java callers use HoldsFragment.newInstance() directly.
         */
        @JvmStatic
        fun newInstance(): HoldsFragment = HoldsFragment()
    }
}
