/*
 * Shows notifications in a carousel-style list and drives the screen from NotificationViewModel's
 * viewState flow, turning each state into visibility changes, a dialog or navigation. The root
 * view and binding are created once and kept in rootView, so later onCreateView calls reuse them
 * and only re-attach the state collector, click listener and error observer. An options dialog
 * offers mark-all-read, selection mode and delete-all, and selection works through the select-all
 * row and the view model's adapter. Data loads on first creation and again each time the fragment
 * is shown after being hidden.
 */
package app.notification.info

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.MainPaneFragment
import app.databinding2.NotificationFragmentBinding
import app.notification.domain.UiNotification
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.utils.recycler.CarouselLayoutManager
import velvitro.reader.utils.widgets.IconListAdapter
import velvitro.reader.utils.widgets.LoadingWidget
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : MainPaneFragment() {

    private val viewModel: NotificationViewModel by viewModel()

    /**
     * Set in onCreateOptionsMenu and null until then, so the safe calls in renderState do nothing
     * if Content arrives before the menu exists.
     */
    private var optionsMenuItem: MenuItem? = null
    private lateinit var binding: NotificationFragmentBinding

    /**
     * Kept across view recreations; createPlaceholderView throws if it runs before the first
     * onCreateView has filled this.
     */
    private var rootView: View? = null

    companion object {

        @JvmStatic
        fun newInstance() = NotificationFragment()
    }

    private fun observeErrors() {
        // Every emission shows the same delete-error message, whatever value was emitted.
        viewModel.showError.observe(getViewLifecycleOwner()) { showErrorRes(R.string.NOTIFICATION_DELETE_ERROR) }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = CarouselLayoutManager(requireContext())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.notifyOnHiddenChanged(hidden)
        // Only becoming visible triggers a reload; hiding just informs the view model.
        if (!hidden) viewModel.loadData()
    }

    /**
     * Only the options icon is consumed; returning false leaves every other item to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ic_menu_options -> {
                showOptionsDialog()
                true
            }
            else -> false
        }
    }

    fun bindClickListeners() {
        binding.selectedAll.setOnClickListener {
            // The circle's selected state acts as the toggle: a tap while selected clears all
            // selections and hides the row, otherwise every item is selected. Once hidden, the row
            // returns only through the options dialog.
            if (binding.selectableCircle.isSelected) {
                binding.selectableCircle.deselect()
                viewModel.adapter.selectAll(false)
                binding.selectedAll.setVisibility(View.GONE)
            } else {
                binding.selectableCircle.select()
                viewModel.adapter.selectAll(true)
            }
        }
    }

    fun reloadData() {
        viewModel.loadData()
    }

    fun showOptionsDialog() {
        val markReadAll = getString(R.string.NOTIFICATION_MARK_ALL_READ)
        val selectAll = getString(R.string.REUSABLE_KEY_SELECT)
        val deleteAll = getString(R.string.REUSABLE_KEY_DELETE_ALL)

        // Labels and icons are parallel lists, so the label at index i is drawn with the icon at
        // the same index.
        val text = ArrayList<String>().apply {
            add(markReadAll)
            add(selectAll)
            add(deleteAll)
        }

        val icon = ArrayList<Int>().apply {
            add(R.drawable.i_check_double_24)
            add(R.drawable.i_check_24)
            add(R.drawable.i_delete_24)
        }

        val adapter = IconListAdapter(getContext(), text, icon);
        LoadingWidget(requireContext()).apply {
            setTitle("")
            // The tapped row is matched by its text against the three labels, ignoring case, not
            // by its index. For example, a row whose text equals selectAll enters selection mode.
            // If two labels resolved to the same text, the first matching branch would always win.
            setAdapter(adapter) { p_dialog2: DialogInterface, p_which: Int ->
                if (adapter.getItem(p_which).toString().equals(markReadAll, ignoreCase = true)) {
                    viewModel.markedAllRead()
                } else if (adapter.getItem(p_which).toString().equals(selectAll, ignoreCase = true)) {
                    // Selection mode shows the select-all row with its circle cleared, switches
                    // the adapter to selection and resets the view model's UI state.
                    binding.selectedAll.setVisibility(View.VISIBLE)
                    binding.selectableCircle.deselect()
                    viewModel.adapter.setSelectionMode(true)
                    viewModel.initUiState()
                } else if (adapter.getItem(p_which).toString().equals(deleteAll, ignoreCase = true)) {
                    // Passes every item the adapter currently holds, so delete-all covers the
                    // whole list as loaded.
                    viewModel.notifyDeleteNotifications(viewModel.adapter.getItems())
                }
            }
            show()
        }
    }

    /**
     * Confirming deletes only the given notification through the view model. Cancelling dismisses
     * the dialog and resets the view model's UI state.
     */
    private fun showDeleteConfirmation(uiNotification: UiNotification) {
        showDualDialog(
            titleRes = -1,
            messageRes = R.string.REUSABLE_KEY_CONFIRM_DELETE,
            positiveRes = R.string.STRING_DELETE_BUTTON,
            onPositive = DialogInterface.OnClickListener { _, _ ->
                viewModel.notifyCancelNotification(uiNotification)
            },
            negativeRes = R.string.REUSABLE_KEY_CANCEL,
            onNegative = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                viewModel.initUiState()
            }
        )
    }

    private fun renderState(
        viewState: ViewState
    ) {
        when (viewState) {
            is ViewState.Content -> {
                binding.loadingView.setVisibility(View.GONE)
                // A Content state that failed or holds no data shows the empty placeholder and
                // hides the options icon. Only a successful, non-empty load shows the list.
                if (viewState.success && !viewState.emptyData) {
                    optionsMenuItem?.setVisible(true)
                    binding.sleepingView.root.setVisibility(View.GONE)
                    binding.recyclerView.setVisibility(View.VISIBLE)
                } else {
                    binding.recyclerView.setVisibility(View.GONE)
                    binding.sleepingView.root.setVisibility(View.VISIBLE)
                    optionsMenuItem?.setVisible(false)
                }
            }
            is ViewState.DeleteDialog -> showDeleteConfirmation(viewState.uiNotification)
            is ViewState.Dismissed -> binding.selectedAll.post { binding.selectedAll.setVisibility(View.GONE) }
            is ViewState.Navigation -> {
                // Opens the detail screen with the notification's id, title, message and date,
                // tagged with the detail class name.
                showSecondaryFragment(
                    NotificationInfoFragment.newInstance(
                        viewState.uiNotification.id,
                        viewState.uiNotification.title,
                        viewState.uiNotification.message,
                        viewState.uiNotification.date
                    ), NotificationInfoFragment::class.java.getName()
                )
            }
            is ViewState.ShowSelectable -> if (viewState.show) binding.selectableCircle.select() else binding.selectableCircle.deselect()
            ViewState.Idle -> Unit
            // Shows the loading indicator and hides the empty view; the next Content state hides
            // the indicator again.
            ViewState.Completed -> {
                binding.sleepingView.root.setVisibility(View.GONE)
                binding.loadingView.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun createPlaceholderView(): View = rootView!!

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_menu, menu)
        optionsMenuItem = menu.findItem(R.id.ic_menu_options)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only the first call inflates, binds and loads. Later calls keep the existing binding and
        // do not reload here.
        if (rootView == null) {
            binding = NotificationFragmentBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            title(getString(R.string.NOTIFICATION_SECTION_NAME))

            setupRecyclerView()
            rootView = binding.root
            viewModel.loadData()
        }
        binding.sleepingView.messageText.setText(getString(R.string.NOTIFICATION_EMPTY))

        // The collector runs only while the view is at least started and ends when the view is
        // destroyed, so each recreated view gets its own collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState
                .collect { renderState(it) }
        }

        bindClickListeners()
        observeErrors()
        // Enables onCreateOptionsMenu, where optionsMenuItem is captured for renderState.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
