/*
 * Shows purchase suggestions in a list and updates the screen from the view states that
 * PurchaseSuggestionsViewModel emits. The first onCreateView builds the binding and list, caches
 * the root view in rootView and reuses it afterwards. Every call also starts collecting the
 * view-state flow into renderUiState while the view lifecycle is started. Data is loaded from
 * onViewCreated, from filter changes that SuggestFilterDialogFragment sends back through the
 * FilterListener callbacks, and whenever the secondary pane is hidden. The filter dialog gets its
 * initial checkbox states back from the view model through isStatusChecked.
 */
package purchase.suggestion.view

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseActivity
import app.base.ui.MainPaneFragment
import app.databinding2.FragmentPurchaseSuggestionsBinding
import app.utils.DeviceUtils
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.PurchaseSuggestionStatus
import velvitro.reader.suggestPurchase.view.dialog.SuggestPurchaseDialog
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseSuggestionsFragment : MainPaneFragment(), SuggestFilterDialogFragment.FilterListener {
    /**
     * Assigned only on the first onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPurchaseSuggestionsBinding
    /**
     * Root of the first inflated binding, kept across view recreations so the binding, title and
     * list setup are not rebuilt; it is non-null once onCreateView has run.
     */
    private var rootView: View? = null
    /**
     * Created on the first filter request and then reused, so every later opening shows the same
     * dialog instance with its stored filter map.
     */
    private var filterDialog: SuggestFilterDialogFragment? = null

    private val viewModel: PurchaseSuggestionsViewModel by viewModel()

    companion object Factory {
        @JvmStatic
        fun newInstance(): PurchaseSuggestionsFragment = PurchaseSuggestionsFragment()
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so either choice fits the declared type. This
     * runs only when the binding is first built, so the layout chosen then stays in place on later
     * view creations, even after an orientation change.
     */
    private fun setupRecyclerView() {
        // Two columns on tablets outside portrait orientation
        val linearLayoutManager: LinearLayoutManager =
            if (DeviceUtils.isTablet(requireContext()) &&
                !DeviceUtils.isPortrait(requireContext())
            ) {
                GridLayoutManager(requireContext(), 2)
            } else {
                LinearLayoutManager(requireContext())
            }
        binding.suggestionsList.layoutManager = linearLayoutManager
        val mDivider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val divider: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.suggest_line_divider)
        // The vertical divider is added only if the drawable resolves; otherwise the list has no
        // divider.
        if (divider != null) {
            mDivider.setDrawable(divider)
            binding.suggestionsList.addItemDecoration(mDivider)
        }
        // The same tablet-landscape check as above, so only the two-column grid also gets a
        // HORIZONTAL-orientation divider alongside the vertical one.
        if (DeviceUtils.isTablet(requireContext()) &&
            !DeviceUtils.isPortrait(requireContext())
        ) {
            val mDividerHorizon = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
            val dividerHorizon: Drawable? =
                ContextCompat.getDrawable(requireContext(), R.drawable.suggest_line_divider)
            if (dividerHorizon != null) {
                mDividerHorizon.setDrawable(dividerHorizon)
                binding.suggestionsList.addItemDecoration(mDividerHorizon)
            }
        }
    }

    private fun showFilterDialog() {
        // The listener is registered only when the dialog is first created.
        if (filterDialog == null) {
            filterDialog = SuggestFilterDialogFragment()
            filterDialog?.setFilterListener(this)
        }
        // Shown on the activity's fragment manager under a fixed tag.
        filterDialog?.show(this.requireActivity().supportFragmentManager, "javaClass")
    }

    /**
     * Sets the loading and empty views for each state and opens dialogs for the delete, add and
     * connection states. Example: Content with success true and emptyData false hides the empty
     * message, while success false or emptyData true shows it.
     */
    private fun renderUiState(uiState: PurchaseSuggestionsViewModel.ViewState) {
        when (uiState) {
            is PurchaseSuggestionsViewModel.ViewState.Initial -> {
                // Initial state: the loading view is shown and the empty message is hidden until
                // content arrives.
                hideSecondaryPane()
                binding.loadingView.visibility = View.VISIBLE
                binding.emptyView.root.visibility = View.GONE
            }

            is PurchaseSuggestionsViewModel.ViewState.Content -> {
                hideSecondaryPane()
                binding.loadingView.visibility = View.GONE
                if (uiState.success && !uiState.emptyData)
                    binding.emptyView.root.visibility = View.GONE
                else
                    binding.emptyView.root.visibility = View.VISIBLE
            }

            is PurchaseSuggestionsViewModel.ViewState.Idle -> {
                hideSecondaryPane()
                binding.emptyView.root.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE
            }

            is PurchaseSuggestionsViewModel.ViewState.NoConnection -> {
                // Both connection states hide the loading and empty views. NoConnection then calls
                // showError, and ConnectionError calls showNoInternetDialog.
                binding.emptyView.root.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                showError()

            }

            is PurchaseSuggestionsViewModel.ViewState.ConnectionError -> {
                binding.emptyView.root.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                showNoInternetDialog()
            }

            is PurchaseSuggestionsViewModel.ViewState.DeleteDialog -> {
                // Confirming passes this state's item to notifyDeleteItem. Cancelling dismisses
                // the dialog and calls initUiState, which lets the view model leave the dialog
                // state.
                showDualDialog(
                    -1,
                    R.string.REUSABLE_KEY_CONFIRM_DELETE,
                    R.string.STRING_DELETE_BUTTON,
                    { _: DialogInterface, _: Int ->
                        viewModel.notifyDeleteItem(uiState.uiPurchaseSuggestion)
                    },
                    R.string.REUSABLE_KEY_CANCEL,
                    { dialog, _ ->
                        dialog.dismiss()
                        viewModel.initUiState()
                    }
                )
            }

            is PurchaseSuggestionsViewModel.ViewState.AddSuggestion -> {
                // The cast requires the host activity to be a BaseActivity; any other activity
                // throws ClassCastException.
                SuggestPurchaseDialog(requireActivity() as BaseActivity).show()
            }
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView has set rootView.
     */
    override fun createPlaceholderView(): View {
        return rootView!!
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from earlier inflations out of the menu.
        menu.clear()
        inflater.inflate(R.menu.suggest_purchase, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * The filter item opens the dialog and returns onCreate's value (false) without calling super;
     * every other item is passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var onCreate = true
        when (item.itemId) {
            R.id.action_suggest_purchase_filter -> {
                onCreate = false
                showFilterDialog()
            }
        }

        return if (onCreate) super.onOptionsItemSelected(item) else onCreate

    }


    /**
     * Loads with no filter map, the same call that refreshSuggestions makes.
     */
    fun loadSuggestions() {
        viewModel.loadData()
    }

    fun refreshSuggestions() {
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Runs on every view creation, so a recreated view loads the data again.
        loadSuggestions()
    }

    /**
     * Passes the dialog's status map to loadData as it is.
     */
    override fun onFiltersChanged(filters: HashMap<PurchaseSuggestionStatus, Boolean>) {
        viewModel.loadData(filters)
    }

    /**
     * The filter dialog calls this while building its checkboxes to restore the view model's last
     * state for each status.
     */
    override fun isStatusChecked(status: PurchaseSuggestionStatus): Boolean {
        return viewModel.getLastStatus(status)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only the first call inflates and sets up the view; later calls reuse the cached
        // rootView.
        if (rootView == null) {
            this.binding = FragmentPurchaseSuggestionsBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            val header: String = getString(R.string.MENU_PURCHASE_SUGGESTIONS)
            setTitle2(header)
            setupRecyclerView()
            binding.emptyView.emptyMessage.text = getString(R.string.SUGGESTIONS_NO_SUGGESTIONS)
            this.rootView = binding.root
        }
        // These run on every call, so each recreated view starts its own collector.
        setHasOptionsMenu(true)
        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getViewState().collect { renderUiState(it) }
        }
        // The !! throws NullPointerException if super returns null.
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun setSecondaryVisible(visible: Boolean) {
        super.setSecondaryVisible(visible)
        // Hiding the secondary pane reloads the list with loadData's default arguments.
        if (!visible) {
            viewModel.loadData()
        }
    }

}
