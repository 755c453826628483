/*
 * Shows the user's own lists and a paged favorites view, turning view-model state into loading and
 * empty-placeholder visibility and passing navigation out through nullable callbacks that the host
 * assigns. onCreateView inflates the binding and hands it the view model. onViewCreated then
 * collects view state, wires the views and navigation observers, and starts the first load. Public
 * methods forward list and favorite edits to the view model. Reload paths reset the records view
 * before requesting favorites again.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentOwnUserListsBinding
import velvitro.commons.binding.SingleEvent
import app.base.ui.ToolbarFragment
import app.presentation.ui.lists.model.SearchItemUi
import app.presentation.ui.lists.models.UserListUi
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OwnUserListsFragment : ToolbarFragment() {
    companion object {
        fun newInstance(): OwnUserListsFragment {
            return OwnUserListsFragment()
        }
    }

    /**
     * Invoked with a resource id both from record clicks in recordsView and from
     * navigateToResource events; while null, both are dropped.
     */
    var onResourceSelected: ((String) -> Unit)? = null

    var onSearchSelected: ((SearchItemUi) -> Unit)? = null

    /**
     * Invoked with a list id from navigateToDetail events; if null, the event's content is still
     * read but nothing happens.
     */
    var onDetailSelected: ((Int) -> Unit)? = null

    private val viewModel by viewModel<OwnUserListsViewModel>()
    /**
     * Assigned in onCreateView, so any public method called by the host before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOwnUserListsBinding
    private lateinit var _rootView: View

    private fun renderUiState(uiState: OwnUserListsViewModel.ViewState) {
        runOnActivity {
            when (uiState) {
                is OwnUserListsViewModel.ViewState.Content -> {
                    binding.loadingView.visibility = View.GONE

                    // Shows the placeholder if the state reports no data or the adapter holds zero
                    // items; with no adapter set, itemCount is null, which is not 0, so only
                    // emptyData decides.
                    if (uiState.emptyData || (binding.favoritesList.adapter?.itemCount == 0)) {
                        binding.sleepingView.root.visibility = View.VISIBLE
                    } else {
                        binding.sleepingView.root.visibility = View.GONE
                    }
                }
                // Error only hides the spinner and leaves the placeholder as it was.
                OwnUserListsViewModel.ViewState.Error -> {
                    binding.loadingView.visibility = View.GONE
                }
                // Idle shows the spinner, while Loading leaves every view unchanged.
                OwnUserListsViewModel.ViewState.Idle -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                OwnUserListsViewModel.ViewState.Loading -> {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so collection stops when the view is destroyed and does not
        // touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.viewState.collect { renderUiState(it) }
        }

        setupViews()
        observeNavigation()

        // Safe to call here because onCreateView has already assigned binding.
        reloadFavorites()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOwnUserListsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = viewModel
        _rootView = binding.root

        binding.sleepingView.textView.text = this.getString(R.string.LISTS_EMPTY_MY_LISTS_SECTION)

        return _rootView
    }

    /**
     * Loads list data, clears the records view, then requests favorites with the view model's
     * default arguments.
     */
    fun reloadFavorites() {
        viewModel.loadData()
        binding.recordsView.reset()
        viewModel.loadFavorites()
    }

    fun reloadData() = reloadFavorites()

    fun removeFavorite(favoriteRecord: Favorite) {
        viewModel.deleteFavoriteFromList(favoriteRecord)
    }

    fun addRecordToList(position: Int, userListItem: ListDeleteResult) {
        viewModel.insertRecordIntoList(position, userListItem)
    }

    fun removeRecordFromList(position: Int, userListItem: ListDeleteResult) {
        viewModel.deleteRecordFromList(position, userListItem)
    }

    fun updateUserLists(userListsUi: UserListUi) {
        viewModel.refresh(userListsUi)
    }

    fun removeListUser2(userList: UserListUi) {
        viewModel.removeListUser(userList)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refresh the lists once this page is no longer visible
        if (!isVisibleToUser && view != null) {
            reloadFavorites()
        }
    }

    private fun setupViews() {
        binding.favoritesList.isNestedScrollingEnabled = false
        binding.favoritesList.layoutManager = LinearLayoutManager(requireContext())
        binding.recordsView.setOnItemClickResource { onResourceSelected?.invoke(it.id) }
        // recordsView supplies page then size, while loadFavorites receives them as size then
        // page.
        binding.recordsView.setLoadNextPage { page, size -> viewModel.loadFavorites(size, page) }

        binding.emptyListsView.emptyMessage.text = this.getString(R.string.LISTS_EMPTY_FAVORITES_LIST)
        binding.emptyListsView.addResourceButton.text = this.getString(R.string.LISTS_BUTTON_ADD_FAVORITES)
        binding.emptyListsView.addResourceButton.setOnClickListener { onAddFavoritesClick(it) }
    }

    private fun onAddFavoritesClick(view: View) {
        viewModel.sendRequestSearch()
    }

    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner, Observer(::onNavigateToDetail))
        viewModel.navigateToResource.observe(viewLifecycleOwner, Observer(::onNavigateToResource))
        viewModel.navigateToSearch.observe(viewLifecycleOwner, Observer(::onNavigateToSearch))
    }

    /**
     * Content is forwarded only when getContentIfNotHandled returns non-null; the same pattern
     * applies to the two handlers below.
     */
    private fun onNavigateToDetail(event: SingleEvent<Int>) {
        event.getContentIfNotHandled()?.let { listId ->
            onDetailSelected?.invoke(listId)
        }
    }

    private fun onNavigateToResource(event: SingleEvent<String>) {
        event.getContentIfNotHandled()?.let { resourceId ->
            onResourceSelected?.invoke(resourceId)
        }
    }

    private fun onNavigateToSearch(event: SingleEvent<SearchItemUi>) {
        event.getContentIfNotHandled()?.let { listId ->
            onSearchSelected?.invoke(listId)
        }
    }

    /**
     * Same as reloadFavorites but skips viewModel.loadData, so only the favorites are refetched.
     */
    fun resetFavoritesView() {
        binding.recordsView.reset()
        viewModel.loadFavorites()
    }

    /**
     * Calls the same removeListUser as removeListUser2; the passed list is not inserted anywhere
     * here.
     */
    fun replaceUserList(userList: UserListUi) {
        viewModel.removeListUser(userList)
    }
}
