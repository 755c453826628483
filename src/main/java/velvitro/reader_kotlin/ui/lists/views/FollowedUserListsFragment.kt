/*
 * Shows the user's followed lists and a horizontal row of followed authors, binding a
 * Koin-provided view model to the layout and reflecting its view-state flow in a loading indicator
 * and an empty-lists placeholder. Navigation is driven by one-shot events from the view model,
 * which are forwarded to callback properties that the host assigns. Data loads when the view is
 * created, on explicit reload or refresh calls, and when the page stops being visible to the user.
 * Adding, removing and clearing followed authors are passed straight to the view model.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.ToolbarFragment
import app.presentation.ui.lists.model.SearchItemUi
import app.databinding2.FragmentFollowedUserListsBinding as FollowedUserListsBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowedUserListsFragment : ToolbarFragment() {
    companion object {
        fun create(): FollowedUserListsFragment {
            return FollowedUserListsFragment()
        }
    }

    private val viewModel: FollowedUserListsViewModel by viewModel()

    private lateinit var binding: FollowedUserListsBinding
    private lateinit var _rootView: View

    /**
     * All callbacks start as null, so the host must assign them; an event that arrives while its
     * callback is null is not forwarded anywhere.
     */
    var onIndexSelected: ((Int) -> Unit)? = null
    var onResourceSelected: ((String) -> Unit)? = null
    var onSearchRequested: ((search: SearchItemUi) -> Unit)? = null
    var onActionRequested: (() -> Unit)? = null
    var onAuthorSelected: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FollowedUserListsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root

        binding.emptyListsLayout.emptyMessage.setText(getString(R.string.LISTS_EMPTY_FOLLOWING_LISTS))

        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector is scoped to the view lifecycle, so it stops when the view is destroyed.
        // launchWhenStarted suspends it while the view is below STARTED, so no rendering happens
        // then.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderUiState(it)
            }
        }
        setupViews()
        observeNavigationEvents()
        // Loading is requested last, after the state collector and the navigation observers have
        // been attached.
        reloadData()
    }

    private fun setupViews() {
        binding.listsRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Turning off nested scrolling keeps the horizontal authors row from taking part in the
        // enclosing vertical scroll.
        binding.authorsRecycler.isNestedScrollingEnabled = false
        binding.authorsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.emptyAuthorsLayout.emptyMessage.setText(getString(R.string.LISTS_EMPTY_AUTHORS_LIST))
        binding.emptyAuthorsLayout.addResourceButton.setText(getString(R.string.LISTS_BUTTON_ADD_AUTHOR))
        // The search request comes back through navigateToSearch, which calls onSearchRequested.
        binding.emptyAuthorsLayout.addResourceButton.setOnClickListener {
            viewModel.sendRequestSearch()
        }
    }

    /**
     * Idle shows the spinner, and Loading leaves the current visibility untouched. Error hides the
     * spinner without showing the empty layout. Content hides the spinner and shows the
     * empty-lists layout only when emptyData is true.
     */
    private fun renderUiState(uiState: FollowedUserListsViewModel.ViewState) {
        runOnActivity {
            when (uiState) {
                FollowedUserListsViewModel.ViewState.Idle -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
                FollowedUserListsViewModel.ViewState.Loading -> {
                }
                FollowedUserListsViewModel.ViewState.Error -> {
                    binding.loadingView.visibility = View.GONE
                }
                is FollowedUserListsViewModel.ViewState.Content -> {
                    binding.loadingView.visibility = View.GONE
                    if (uiState.emptyData) {
                        binding.emptyListsLayout.root.visibility = View.VISIBLE
                    } else {
                        binding.emptyListsLayout.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun observeNavigationEvents() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { onIndexSelected?.invoke(it) }
        }
        viewModel.navigateToResource.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { onResourceSelected?.invoke(it) }
        }
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { onSearchRequested?.invoke(it) }
        }
        viewModel.navigateToAuthor.observe(viewLifecycleOwner) { event ->
            // The author name is passed on wrapped in double quotes
            event.getContentIfNotHandled()?.let { onAuthorSelected?.invoke("\"$it\"") }
        }
    }

    fun reloadData() {
        viewModel.loadData()
    }

    /**
     * Does exactly the same as reloadData.
     */
    fun refreshData() {
        reloadData()
    }

    fun addFollowedAuthor(followedAuthor: FollowedAuthor){
        viewModel.insertAuthorIntoList(followedAuthor)
    }
    fun removeFollowedAuthor(followedAuthor: FollowedAuthor){
        viewModel.deleteAuthorFromList(followedAuthor)
        // requireContext throws when the fragment is detached, so the toast is skipped in that
        // case. The deletion is requested either way.
        if (context != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHORS, Toast.LENGTH_SHORT).show()
        }
    }
    fun clearFollowedAuthors(){
        viewModel.deleteAllAuthorsFromList()
    }

    /**
     * Reloads when the page becomes hidden, not when it becomes visible. The isAdded check skips
     * the reload for a fragment that is not attached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && isAdded) {
            reloadData()
        }
    }
}
