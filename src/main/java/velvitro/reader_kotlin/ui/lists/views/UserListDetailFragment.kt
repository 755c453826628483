/*
 * Shows a single user list and its records, and relays list events to the hosting screen through
 * optional callbacks. The layout is data-bound to a Koin-injected view model. While the view is
 * started, its view-state flow drives the loading indicator, toasts and callbacks. LiveData
 * observers track the follow state, one-shot search navigation and share visibility, and these
 * rebuild or adjust the toolbar menu. Order matters: onAttach must see a MainView host, and
 * onCreateView sets `binding` and `_rootView` before anything reads them.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import velvitro.commons.binding.SingleEvent
import app.base.ui.CustomBottomSheetDialogFragment
import app.base.ui.MainPaneFragment
import app.base.ui.OptionsBottomSheet
import app.presentation.ui.lists.model.SearchItemUi
import app.presentation.ui.lists.models.UserListUi
import app.utils.DeviceUtils
import app.core.utils.shareText
import app.databinding2.FragmentUserListDetailBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.navigation.NavigationOrigin
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bundle key for the list id; it is written by newInstance and read again in onViewCreated and in
 * both delete confirmations.
 */
private const val ARG_LIST_ID = "arg_list_id"

class UserListDetailFragment : MainPaneFragment() {
    companion object {

        @JvmStatic
        fun newInstance(listId: Int): UserListDetailFragment {
            val fragment = UserListDetailFragment()

            val bundle = Bundle()
            bundle.putInt(ARG_LIST_ID, listId)

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Host callbacks set through the setters at the end of the class; each is invoked with a safe
     * call, so an unset callback drops the event.
     */
    private var userListUpdateListener: ((UserListUi) -> Unit)? = null
    private var itemRemovedListener: ((Int, ListDeleteResult) -> Unit)? = null
    private var navigateListener: ((SearchItemUi) -> Unit)? = null
    private var followChangedListener: (() -> Unit)? = null

    /**
     * Cast in onAttach, so a host activity that does not implement MainView fails with
     * ClassCastException.
     */
    private lateinit var mainView: MainView
    /**
     * Last menu passed to onCreateOptionsMenu; it stays null until the first menu is built, and
     * updateShareMenuVisibility does nothing before then.
     */
    private var menu: Menu? = null

    private val viewModel: UserListDetailViewModel by viewModel()

    private lateinit var binding: FragmentUserListDetailBinding
    private lateinit var _rootView: View

    /**
     * Null until the view model reports a follow state; onCreateOptionsMenu uses it to pick one of
     * three menu resources.
     */
    private var followed: Boolean? = null
    /**
     * Last value from visibilityShared; it starts as GONE, so the share item stays hidden until
     * VISIBLE arrives.
     */
    private var visibility: Int = View.GONE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mainView = context as MainView
    }

    /**
     * Returns the inflated binding root; `_rootView` is lateinit, so calling this before
     * onCreateView throws.
     */
    override fun createPlaceholderView(): View {
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted suspends collection below STARTED and ends it with the view lifecycle,
        // so handleViewState only touches `binding` while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { viewState ->
                handleViewState(viewState)
            }
        }
        bindListeners()
        observeViewModel()
        binding.customEmpty.emptyMessage.setText(R.string.LISTS_EMPTY_LIST)
        // First load uses only the id; loadUserList offers a second overload that takes a whole
        // UserListUi.
        viewModel.loadData(requireArguments().getInt(ARG_LIST_ID))
    }

    private fun bindListeners() {
        // A tapped record opens through the host with the LISTS origin; the remove action hands
        // the selected ids to a confirmation dialog.
        binding.ListsResources.setOnItemClickResource { item ->
            mainView.openRecord(item.id, NavigationOrigin.LISTS)
        }
        binding.ListsResources.setOnClickRemoveResources { list ->
            confirmRemoveAllItems(list)
        }
    }

    /**
     * Public entry points for the host; the outcome comes back through the view-state flow rather
     * than a return value.
     */
    fun addRecordToList(userListItem: ListDeleteResult) {
        viewModel.insertRecordIntoList(userListItem)
    }

    fun removeRecordFromList(userListItem: ListDeleteResult) {
        viewModel.deleteRecordFromList(userListItem)
    }

    fun loadUserList(userListsUi: UserListUi) {
        viewModel.loadData(userListsUi)
    }

    private fun observeViewModel() {
        // Invalidating the menu makes the system call onCreateOptionsMenu again, which inflates
        // the menu that matches the new value.
        viewModel.followed.observe(viewLifecycleOwner) {
            followed = it
            requireActivity().invalidateOptionsMenu()
        }
        // getContentIfNotHandled returns the content only once, so a re-delivered event does not
        // navigate twice; a null LiveData value makes the `!!` throw.
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { singleEvent: SingleEvent<*>? ->
            val uri = singleEvent!!.getContentIfNotHandled() as SearchItemUi?
            if (uri != null) {
                getNavigateListener()?.invoke(uri)
            }
        }
        viewModel.visibilityShared.observe(viewLifecycleOwner) {
            // A null emission falls back to GONE, which hides the share item.
            this.visibility = it ?: View.GONE
            updateShareMenuVisibility()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserListDetailBinding.inflate(inflater, container, false)
        // Setting a lifecycle owner lets the layout's LiveData bindings update themselves.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root
        setTitleAndNavigation("", true, R.color.color_06)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setToolbarTheme() {
        // Enabling the options menu is what causes onCreateOptionsMenu and onOptionsItemSelected
        // to be called for this fragment.
        setHasOptionsMenu(true)
        setToolbarColor(R.color.color_02)
        setMainToolbarVisible(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops repeated invalidations from stacking items from earlier inflations.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        // With the follow state unknown, the plain menu is used and no follow click handlers are
        // attached.
        if (followed == null) {
            inflater.inflate(R.menu.lists_detail_menu, menu)
        } else {
            if (followed!!) {
                inflater.inflate(R.menu.lists_detail_menu_followed, menu)
            } else {
                inflater.inflate(R.menu.lists_detail_menu_un_followed, menu)
            }
            // Items backed by an action view receive their own clicks rather than going through
            // onOptionsItemSelected, so the follow toggle is wired directly to the view model
            // here.
            for (i in 0 until menu.size()) {
                val toolBarItem = menu[i]
                if (toolBarItem.itemId == R.id.ic_menu_un_followed || toolBarItem.itemId == R.id.ic_menu_followed) {
                    val currentItem = toolBarItem.actionView
                    currentItem?.setOnClickListener {
                        viewModel.followOrUnFollow()
                    }
                }
            }
        }

        // Saved so later share-visibility changes can reach the item without rebuilding the menu.
        this.menu = menu
        updateShareMenuVisibility()
        menu.setToolbarTintColor(R.color.color_06)
    }

    /**
     * The share item is shown only when isKB() is false and visibility is VISIBLE. For example,
     * isKB() false with VISIBLE shows it, and isKB() true hides it whatever the visibility.
     * INVISIBLE matches no branch and leaves the item as it was.
     */
    private fun updateShareMenuVisibility() {
        if (menu == null) {
            return
        }
        if (menu!!.findItem(R.id.ic_menu_share) != null) {
            if (viewModel.isKB()) {
                menu!!.findItem(R.id.ic_menu_share).isVisible = false
            } else {
                when (visibility) {
                    View.VISIBLE -> {
                        menu!!.findItem(R.id.ic_menu_share).isVisible = true
                    }
                    View.GONE -> {
                        menu!!.findItem(R.id.ic_menu_share).isVisible = false
                    }
                }
            }
        }
    }

    /**
     * The `state` view is made visible only for Loading; FollowList and Idle leave it unchanged,
     * and every other state hides it.
     */
    private fun handleViewState(viewState: UserListDetailViewModel.ViewState) {
        when (viewState) {
            is UserListDetailViewModel.ViewState.Content -> {
                binding.state.visibility = View.GONE
            }
            UserListDetailViewModel.ViewState.Error -> {
                binding.state.visibility = View.GONE
                showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            UserListDetailViewModel.ViewState.Loading -> {
                binding.state.visibility = View.VISIBLE
            }
            UserListDetailViewModel.ViewState.ListDeleted -> {
                binding.state.visibility = View.GONE
                Toast.makeText(requireContext(), R.string.LISTS_SUCCESSFUL_DELETION, Toast.LENGTH_SHORT).show()
                // The host receives the deleted list before the back press pops this screen; a
                // null userListUi makes the `!!` throw.
                userListUpdateListener?.invoke(viewModel.userListUi!!)
                requireActivity().onBackPressed()
            }
            is UserListDetailViewModel.ViewState.FollowList -> {
                Toast.makeText(requireContext(), if (viewState.isFollow) R.string.LISTS_TOAST_FOLLOW_LIST else R.string.LISTS_TOAST_UNFOLLOW_LIST, Toast.LENGTH_SHORT).show()
                followChangedListener?.invoke()
            }
            UserListDetailViewModel.ViewState.Idle -> {}
            is UserListDetailViewModel.ViewState.DeleteItemFromList -> {
                Toast.makeText(requireContext(), R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_LONG).show()
                // Leaves selection mode before forwarding the list id and the deletion result to
                // the host.
                binding.ListsResources.disableSelectionMode()
                binding.state.visibility = View.GONE
                itemRemovedListener?.invoke(viewState.listId, viewState.data)
            }
        }
    }

    /**
     * On confirmation, the list id is re-read from the arguments and passed to the view model;
     * cancel only dismisses the dialog.
     */
    private fun requestDeleteList() {
        showDualDialog(
                R.string.LISTS_DELETE_LIST,
                R.string.LISTS_DELETE_LIST_ALERT,
                R.string.STRING_DELETE_BUTTON,
                { _, _ ->
                    val listId = requireArguments().getInt(ARG_LIST_ID)
                    viewModel.notifyDeleteList(listId)
                },
                R.string.REUSABLE_KEY_CANCEL,
                { dialog, _ ->
                    dialog.dismiss()
                })
    }

    /**
     * The confirm action sends the ids passed in from the resources view together with this
     * fragment's list id.
     */
    private fun confirmRemoveAllItems(listIds: List<Int>) {
        showDualDialog(
                -1,
                R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
                R.string.STRING_DELETE_BUTTON,
                { _, _ ->
                    val listId = requireArguments().getInt(ARG_LIST_ID)
                    viewModel.notifyDeleteItems(listIds, listId)
                },
                R.string.REUSABLE_KEY_CANCEL,
                { dialog, _ ->
                    dialog.dismiss()
                })
    }

    /**
     * Tablets get OptionsBottomSheet and other devices get CustomBottomSheetDialogFragment; both
     * map option ids the same way. Id 1 opens the edit screen, 2 enters selection mode, 3 asks to
     * delete the list and 5 toggles follow. Any other id leaves the sheet open.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ic_menu_options -> {
                val context = requireActivity()
                if (DeviceUtils.isTablet(context)) {

                    val bottomSheetDialog = OptionsBottomSheet.newInstance(viewModel.getMenuOptions())
                    bottomSheetDialog.setOnOptionSelected {
                        when (it.id) {
                            1 -> {
                                openEditScreen()
                                bottomSheetDialog.dismissAllowingStateLoss()
                            }
                            2 -> {
                                bottomSheetDialog.dismiss()
                                binding.ListsResources.enableSelectionMode()
                            }
                            3 -> {
                                bottomSheetDialog.dismiss()
                                requestDeleteList()
                            }
                            5 -> {
                                bottomSheetDialog.dismiss()
                                viewModel.followOrUnFollow()
                            }
                        }
                    }
                    bottomSheetDialog.show(childFragmentManager, bottomSheetDialog.javaClass.name)
                } else {
                    val bottomSheetDialog = CustomBottomSheetDialogFragment.newInstance(viewModel.getMenuOptions())
                    bottomSheetDialog.setOnOptionSelected {
                        when (it.id) {
                            1 -> {
                                openEditScreen()
                                bottomSheetDialog.dismissAllowingStateLoss()
                            }
                            2 -> {
                                bottomSheetDialog.dismiss()
                                binding.ListsResources.enableSelectionMode()
                            }
                            3 -> {
                                bottomSheetDialog.dismiss()
                                requestDeleteList()
                            }
                            5 -> {
                                bottomSheetDialog.dismiss()
                                viewModel.followOrUnFollow()
                            }
                        }
                    }
                    bottomSheetDialog.show(childFragmentManager, bottomSheetDialog.javaClass.name)
                }
                // This returns from the function directly, skipping the when expression's value.
                return true
            }
            R.id.ic_menu_share -> {
                // The text to share is built by the view model and sent to shareText.
                val listName = viewModel.getSharedMessageList()
                shareText(requireContext(), listName)
                true
            }
            else -> false
        }
    }

    private fun openEditScreen() {
        // Started on the activity, so the result for request code 3020 goes to the activity's
        // onActivityResult, not to this fragment.
        requireActivity().startActivityForResult(EditUserListActivity.createIntent(requireContext(), editUserListUi = viewModel.userListUi), 3020)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Selection mode is turned off while the fragment is hidden, so it is not still active
        // when the fragment is shown again.
        if (hidden && binding.ListsResources.isEditing()) {
            binding.ListsResources.disableSelectionMode()
        }
    }

    override fun onDestroyView() {
        // Unbinding before super releases the binding's observers while the view is still valid.
        binding.unbind()
        super.onDestroyView()
    }

    fun setOnItemRemovedListener(listener: ((Int, ListDeleteResult) -> Unit)?) {
        this.itemRemovedListener = listener
    }

    /**
     * Read by the navigateToSearch observer at the moment each event arrives, so a listener set
     * later still applies.
     */
    fun getNavigateListener() = navigateListener

    fun setNavigateListener(listener: ((SearchItemUi) -> Unit)?) {
        this.navigateListener = listener
    }

    fun setOnFollowChangedListener(listener: (() -> Unit)?) {
        this.followChangedListener = listener
    }

    fun setOnUserListUpdatedListener(listener: ((UserListUi) -> Unit)?) {
        this.userListUpdateListener = listener
    }
}

/**
 * Lets the menu loop index items as menu[i].
 */
private operator fun Menu.get(index: Int): MenuItem = getItem(index)
