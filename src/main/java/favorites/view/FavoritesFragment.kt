/*
 * Shows a paged list of favorite records and lets the user open, select and remove them. The
 * fragment inflates a data-bound layout tied to FavoritesViewModel, then collects the model's view
 * state while started and renders it onto a progress view, the list and host callbacks. User
 * actions flow back the other way: item taps go to the hosting MainView, while scroll paging and
 * removal confirmations call into the view model. The toolbar options menu opens a bottom sheet
 * whose choices start selection mode or a delete-all dialog.
 */
package favorites.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import app.base.ui.CustomBottomSheetDialogFragment
import app.base.ui.MainPaneFragment
import app.base.ui.OptionsBottomSheet
import app.databinding2.FavoritesBinding

import es.velvitro.edutecarm.R

import app.presentation.ui.lists.model.SearchItemUi
import app.utils.DeviceUtils

import kotlinx.coroutines.flow.collect

import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.navigation.NavigationOrigin
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesFragment : MainPaneFragment() {

    companion object {
        /**
         * Always sets an empty argument bundle, so arguments is non-null even though nothing here
         * reads from it.
         */
        fun create() = FavoritesFragment().apply { arguments = Bundle() }
    }

    /**
     * Set in onAttach by casting the host context, so the attaching activity must implement
     * MainView or the cast throws ClassCastException.
     */
    private lateinit var mainView: MainView
    /**
     * Public so hosts can assign it directly; while it is null, search navigation events are
     * consumed and dropped.
     */
    var onSearchNavigate: ((SearchItemUi) -> Unit)? = null
    private var onRecordClick: ((Favorite) -> Unit)? = null
    private var onNeedLogin: (() -> Unit)? = null

    private lateinit var binding: app.databinding2.FavoritesBinding

    private val viewModel by viewModel<FavoritesViewModel>()

    private lateinit var _rootView: View
    private lateinit var menu: Menu

    /**
     * Returns the bound root assigned in onCreateView; calling it before that throws
     * UninitializedPropertyAccessException.
     */
    override fun createPlaceholderView(): View = _rootView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FavoritesBinding.inflate(inflater, container, false)
        // Setting the view lifecycle owner lets LiveData bound in the layout update only while the
        // view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root

        setTitleAndNavigation("", true, R.color.color_06)

        // The view actually returned comes from the base class, and the non-null assertion throws
        // if it returns null.
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope belongs to the view lifecycle, so collection pauses below STARTED and ends
        // when the view is destroyed, keeping renderState away from a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { viewState ->
                renderState(viewState)
            }
        }
        bindClickListeners()
        observeNavigateToSearch()
        bindLoadNextPage()

        binding.emptyState.emptyText.setText(R.string.LISTS_EMPTY_FAVORITES_LIST)
        // The no-argument call triggers the first load; later pages arrive through
        // bindLoadNextPage.
        viewModel.loadData()
    }

    private fun bindClickListeners() {
        // Only the record's id and the LISTS origin are passed to the host.
        binding.rvListRecords.setOnItemClickResource {
            mainView.openRecord(
                it.id,
                NavigationOrigin.LISTS
            )
        }
        binding.rvListRecords.setOnClickRemoveSelected { showRemoveSelectedDialog(it) }
    }

    private fun observeNavigateToSearch() {
        // Observed with the view lifecycle owner, so the observer is removed with the view and
        // added again when it is recreated.
        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { searchItem ->
                onSearchNavigate?.invoke(searchItem)
            }
        }
    }

    private fun bindLoadNextPage() {
        // The list supplies its current page and offset, and both are forwarded unchanged to the
        // view model.
        binding.rvListRecords.setLoadNextPage { currentPage, currentOffset ->
            viewModel.loadData(currentPage, currentOffset)
        }
    }

    private fun showDeleteAllDialog() {
        // Accept only requests the unfollow, while Cancel dismisses the dialog explicitly.
        showDualDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
            R.string.REUSABLE_KEY_ACCEPT, { _, _ ->
                viewModel.notifyUnfollowAll()
            },
            R.string.REUSABLE_KEY_CANCEL, { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    private fun showRemoveSelectedDialog(items: List<String>) {
        showDualDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.REUSABLE_KEY_ACCEPT, { _, _ ->
                viewModel.notifyUnfollowSelectedItems(items)
                // Selection mode ends right after the request is sent, before any result state
                // comes back.
                binding.rvListRecords.disableSelectionMode()
            },
            R.string.REUSABLE_KEY_CANCEL, { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    private fun renderState(viewState: FavoritesViewModel.ViewState) {
        // All branches except Initial and Loading hide the progress view, and only Initial shows
        // it.
        when (viewState) {
            is FavoritesViewModel.ViewState.Content -> {
                binding.progressView.visibility = View.GONE
            }

            FavoritesViewModel.ViewState.Empty -> {
                binding.progressView.visibility = View.GONE
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }

            FavoritesViewModel.ViewState.Deleted -> {
                binding.progressView.visibility = View.GONE
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
                binding.rvListRecords.disableSelectionMode()
            }

            FavoritesViewModel.ViewState.Initial -> {
                binding.progressView.visibility = View.VISIBLE
            }

            is FavoritesViewModel.ViewState.DeleteItemFromList -> {
                binding.rvListRecords.disableSelectionMode()
                binding.progressView.visibility = View.GONE

                // The Favorite carried by this state goes to whatever callback the host set, if
                // any.
                onRecordClick?.invoke(viewState.data)
            }

            FavoritesViewModel.ViewState.Loading -> {
                onNeedLogin?.invoke()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from an earlier inflation from being duplicated when the menu
        // is rebuilt.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        // Kept so the menu can be tinted after inflation.
        this.menu = menu

        tintMenu(this.menu, R.color.color_06)
    }

    override fun onDestroyView() {
        // Unbinding before super releases the binding's observers while the view still exists.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainView = context as MainView
    }


    /**
     * Passing null removes the callback, and a replacement only affects states rendered
     * afterwards.
     */
    fun setOnRecordClick(onRecordClick: ((Favorite) -> Unit)?) {
        this.onRecordClick = onRecordClick
    }

    fun setOnNeedLogin(onNeedLogin: (() -> Unit)?) {
        this.onNeedLogin = onNeedLogin
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both branches build the sheet from the same getMenuOptions list and treat option ids
            // the same way; only the sheet class changes, depending on whether DeviceUtils reports
            // a tablet.
            R.id.ic_menu_options -> {
                val activity = requireActivity()
                if (DeviceUtils.isTablet(activity)) {
                    val optionsBottomSheet = OptionsBottomSheet.factory.newInstance(
                        viewModel.getMenuOptions()
                    )
                    optionsBottomSheet.setOnOptionSelected { option ->
                        // 1 starts item selection, 2 asks to remove everything
                        when (option.id) {
                            2 -> {
                                optionsBottomSheet.dismiss()
                                showDeleteAllDialog()
                            }

                            1 -> {
                                optionsBottomSheet.dismiss()
                                binding.rvListRecords.enableSelectionMode()
                            }
                        }
                    }
                    // Shown on the parent fragment manager with the sheet's class name as its tag.
                    optionsBottomSheet.show(
                        parentFragmentManager,
                        optionsBottomSheet.javaClass.name
                    )
                } else {
                    val optionsBottomSheet = CustomBottomSheetDialogFragment.FACTORY.newInstance(
                        viewModel.getMenuOptions()
                    )
                    optionsBottomSheet.setOnOptionSelected { optionType ->
                        when (optionType.id) {
                            2 -> {
                                optionsBottomSheet.dismiss()
                                showDeleteAllDialog()
                            }

                            1 -> {
                                optionsBottomSheet.dismiss()
                                binding.rvListRecords.enableSelectionMode()
                            }
                        }
                    }
                    optionsBottomSheet.show(
                        parentFragmentManager,
                        optionsBottomSheet.javaClass.name
                    )
                }

                // Returns true once the sheet is shown, which marks the event as consumed; other
                // item ids return false so the remaining menu handlers can run.
                true
            }

            else -> false
        }
    }

    override fun resetToolbar() {
        // Calling this is what makes the framework invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        setToolbarColor(R.color.color_02)
        setMainToolbarVisible(true)
    }

    fun refreshRecords() {
        // Clearing the list first removes stale rows before loadData fetches the first page again.
        binding.rvListRecords.clearRecords()
        viewModel.loadData()
    }
}
