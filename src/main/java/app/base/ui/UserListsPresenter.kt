/*
 * Loads a user's lists through an injected view model and shows them in a bottom sheet fragment,
 * sending the sheet's user actions back to that view model. Call load() first: it subscribes
 * onViewState to the view model's viewState for the given lifecycle owner, then requests data for
 * userId. A Loaded state stores a copy of the lists and builds a fresh sheet. ItemUnchecked and
 * ListCreated states are passed on to the current sheet's callbacks, which show a toast, update
 * the host activity when it is a MainActivity, and dismiss the sheet.
 */
package app.base.ui

import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner

import app.platform.commons.binding.item.CustomListItem

import es.velvitro.edutecarm.R

import java.util.ArrayList

import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.newScope
import org.koin.core.scope.inject

import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity

class UserListsPresenter constructor(
    private val lifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager,
    val userId: String?,
    val coverUrl: String,
) : KoinScopeComponent {

    /**
     * The Koin scope is created on first access and tied to this presenter, and the injected view
     * model is resolved from it.
     */
    override val scope: Scope by lazy { newScope(this) }

    private val viewModel: UserListsDialogViewModel by inject()
    /**
     * This stays null until a Loaded state arrives with non-null lists, so showUserLists does
     * nothing before that.
     */
    private var userLists: ArrayList<CustomListItem>? = null
    /**
     * This is replaced on every showUserLists call, so later view states reach only the most
     * recently built sheet.
     */
    private var userListsSheet: CustomBottomListsDialogFragment? = null

    fun load() {
        // The subscription is set up before the request so that states produced by the load reach
        // onViewState.
        observeViewState()
        viewModel.loadData(userId)
    }

    private fun observeViewState() {
        viewModel.viewState.observe(lifecycleOwner, this::onViewState)
    }

    private fun onViewState(state: UserListsDialogViewModel.ViewState) {
        when (state) {
            is UserListsDialogViewModel.ViewState.Loaded -> {
                // A Loaded state with null lists is ignored and no sheet is shown.
                state.lists?.let {
                    // The elements are copied into a new list that this presenter owns, rather
                    // than keeping the state's own list.
                    userLists = arrayListOf<CustomListItem>().apply {
                        this.addAll(it)
                    }
                    showUserLists()
                }
            }
            // Loading and error states change nothing on screen.
            UserListsDialogViewModel.ViewState.Loading, UserListsDialogViewModel.ViewState.Error -> {}
            is UserListsDialogViewModel.ViewState.ItemUnchecked -> userListsSheet?.onItemUnchecked?.invoke(
                state.listId, state.userListItem
            )
            is UserListsDialogViewModel.ViewState.ListCreated -> userListsSheet?.onCreateNewList?.invoke(
                state.listId, state.userListItem
            )
        }
    }

    fun showUserLists() {
        userLists?.let {
            // Each call builds a new sheet instance; any earlier sheet is not dismissed here.
            userListsSheet = CustomBottomListsDialogFragment.FACTORY.buildLists(it)
            userListsSheet!!.apply {
                // Selecting an option adds a record and checking an item deletes one. Both actions
                // are skipped when userId is null.
                onOptionSelected = { listResult -> userId?.let { viewModel.addRecordFromList(it, listResult) } }
                onItemChecked = { item -> userId?.let { viewModel.deleteRecordFromList(it, item) } }
                // Cancel opens EditUserListActivity for a result with request code 3020 and a
                // slide transition, then closes the sheet.
                onCancel = {
                    val activity = userListsSheet?.getActivity()
                    activity?.startActivityForResult(
                        EditUserListActivity.createIntent(
                            activity,
                            userId,
                            coverUrl
                        ), 3020
                    )
                    activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    userListsSheet?.dismiss()
                }
                onCreateNewList = { listId, userListItem ->
                    if (userListsSheet?.getContext() != null) {
                        Toast.makeText(userListsSheet?.requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_SHORT).show()
                        if (userListsSheet?.getActivity() is MainActivity) {
                            (userListsSheet?.getActivity() as MainActivity).updateFavoriteItemRecord(listId, userListItem)
                        }
                        // Dismissing while allowing state loss avoids an exception if the activity
                        // has already saved its state.
                        userListsSheet?.dismissAllowingStateLoss()
                    }
                }
                onItemUnchecked = { listId, userListItem ->
                    if (userListsSheet?.getContext() != null) {
                        Toast.makeText(userListsSheet?.requireContext(), R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_SHORT)
                            .show()
                        if (userListsSheet?.getActivity() is MainActivity) {
                            (userListsSheet?.getActivity() as MainActivity).updateCatalogItemRecord(listId, userListItem)
                        }
                        userListsSheet?.dismissAllowingStateLoss()
                    }
                }
            }
            // The sheet is added with its class name as the tag. commitAllowingStateLoss lets the
            // commit go through after state is saved, but the change may be lost on restore.
            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            ft.add(userListsSheet!!, userListsSheet!!::class.java.name)
            ft.commitAllowingStateLoss()
        }
    }
}
