/*
 * Hosts a two-page tab pager (own lists and followed items) next to a secondary pane that shows
 * the followed authors, the favorites or a single user list, and keeps both sides in step. The
 * view model's view state is collected while the view is started. A Checked state with data true
 * builds the tabs the first time and refreshes them after that, then opens the list id passed in
 * the arguments. Each showList call creates a new secondary fragment whose callbacks forward its
 * changes to the TabsAdapter, while the public on… methods push outside changes into both the tab
 * page and the open detail fragment.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

import app.base.ui.MainPaneFragment
import app.databinding2.FragmentUserListsBinding
import app.presentation.ui.lists.model.SearchItemUi

import app.presentation.ui.lists.models.UserListUi

import velvitro.commons.binding.SingleEvent
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.record.model.network.navigation.NavigationOrigin
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel.ViewState

import favorites.view.FavoritesFragment
import reader.authors.followeddetail.FollowedAuthorsDetailFragment

import es.velvitro.edutecarm.R

class UserListsFragment : MainPaneFragment() {
    /**
     * Built lazily on first access without synchronization, through a ViewModelProvider that
     * resolves the instance in this fragment's Koin scope.
     */
    internal val viewModel: UserListsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProvider(this, null, null, KoinScopeProvider(this), null)
    )
    /**
     * Stays null until the first Checked state with data true; handleViewState uses the null check
     * to choose between building the tabs and refreshing them.
     */
    internal var tabsAdapter: TabsAdapter? = null
    /**
     * Each of these three holds only the most recent secondary fragment of its kind, because every
     * showList call replaces it with a new instance.
     */
    private var userListFragment: UserListDetailFragment? = null
    private var authorsFragment: FollowedAuthorsDetailFragment? = null
    private var favoritesFragment: FavoritesFragment? = null
    /**
     * Assigned in onCreateView and returned by createPlaceholderView; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var _rootView: View
    private lateinit var binding: FragmentUserListsBinding

    inner class TabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * These are set only when ViewPager2 calls createFragment for positions 0 and 1, so every
         * forwarding method below does nothing until that page has been created.
         */
        private var listsFragment: OwnUserListsFragment? = null
        private var followedFragment: FollowedUserListsFragment? = null

        fun resetFollowed() {
            followedFragment?.clearFollowedAuthors()
        }

        /**
         * Must match the two titles in setupTabs, because the tab mediator reads
         * tabsTitle[position] for every page.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    listsFragment = OwnUserListsFragment.newInstance()
                    // These lambdas capture the outer fragment, so picking a list on the own-lists
                    // page opens it in the secondary pane through showList.
                    listsFragment?.onDetailSelected = { showList(it) }
                    listsFragment?.onResourceSelected = { openRecordById(it, NavigationOrigin.LISTS) }
                    listsFragment?.onSearchSelected = { showSearchResult(it) }
                    listsFragment!!
                }
                1 -> {
                    followedFragment = FollowedUserListsFragment.create()
                    followedFragment?.onIndexSelected = ItemCountListener(this@UserListsFragment)
                    followedFragment?.onResourceSelected = SearchQueryListener(this@UserListsFragment)
                    followedFragment?.onSearchRequested = ListItemListener(this@UserListsFragment)
                    followedFragment?.onActionRequested = RefreshAction(this@UserListsFragment)
                    followedFragment?.onAuthorSelected = AuthorFilterListener(this@UserListsFragment)
                    followedFragment!!
                }
                else -> {
                    val fragment = OwnUserListsFragment.newInstance()
                    fragment.onDetailSelected = PageCountListener(this@UserListsFragment)
                    fragment.onResourceSelected = { openRecordById(it, NavigationOrigin.LISTS) }
                    fragment.onSearchSelected = { showSearchResult(it) }
                    fragment
                }
            }
        }

        /**
         * Despite the name, this removes the author from the followed page; unfollowAuthor below
         * adds the author back.
         */
        fun followAuthor(followedAuthor: FollowedAuthor) {
            followedFragment?.removeFollowedAuthor(followedAuthor)
        }

        fun addFavorite(favoriteRecord: Favorite) {
            listsFragment?.removeFavorite(favoriteRecord)
        }

        fun updateUserListItem(listId: Int, userListItem: ListDeleteResult) {
            listsFragment?.removeRecordFromList(listId, userListItem)
        }

        fun unfollowAuthor(followedAuthor: FollowedAuthor) {
            followedFragment?.addFollowedAuthor(followedAuthor)
        }

        fun addUserListItem(listId: Int, userListItem: ListDeleteResult) {
            listsFragment?.addRecordToList(listId, userListItem)
        }

        /**
         * Reloads both pages; refresh is an alias for this.
         */
        fun refreshAll() {
            listsFragment?.reloadData()
            followedFragment?.refreshData()
        }

        fun refreshLists() {
            listsFragment?.resetFavoritesView()
        }

        fun refreshFollowed() {
            followedFragment?.refreshData()
        }

        fun showLists(userListsUi: UserListUi) {
            listsFragment?.updateUserLists(userListsUi)
        }

        fun showUpdatedLists(it: UserListUi) {
            listsFragment?.replaceUserList(it)
        }

        fun refresh() = refreshAll()
    }

    /**
     * The titles are indexed by pager position: 0 gets the my-lists title and 1 gets the following
     * title.
     */
    private fun setupTabs() {
        val tabsTitle = listOf(
            R.string.LISTS_MY_LISTS_SECTION_TITLE,
            R.string.REUSABLE_KEY_FOLLOWING
        )

        tabsAdapter = TabsAdapter(this)
        binding.viewPager.adapter = tabsAdapter

        val adapter = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabsTitle[position])
        }

        // Until attach is called, the tab layout shows no tabs and does not follow the pager.
        adapter.attach()
    }

    private fun observeFavorites() {
        // A fresh favorites fragment is created on every call, and clicking a record makes the
        // own-lists page remove that favorite.
        favoritesFragment = FavoritesFragment.create()
        favoritesFragment?.setOnNeedLogin {
            tabsAdapter?.refreshLists()
        }
        favoritesFragment?.onSearchNavigate = { showSearchResult(it) }
        favoritesFragment?.setOnRecordClick { item: Favorite ->
            tabsAdapter?.addFavorite(item)
        }
        showSecondaryFragment(favoritesFragment, favoritesFragment?.javaClass?.name)
    }

    private fun observeAuthors() {
        // Adding an author calls addFollowedAuthor on the followed page, selecting one calls
        // removeFollowedAuthor, and finishing clears the followed authors.
        authorsFragment = FollowedAuthorsDetailFragment.newInstance()
        authorsFragment?.setAuthorAddedListener { tabsAdapter?.unfollowAuthor(it) }
        authorsFragment?.searchResultListener = { showSearchResult(it) }
        authorsFragment?.setAuthorSelectedListener { tabsAdapter?.followAuthor(it) }
        authorsFragment?.setFinishedListener { tabsAdapter?.resetFollowed() }
        showSecondaryFragment(authorsFragment, authorsFragment?.javaClass?.name)
    }

    private fun observeUserLists(listId: Int) {
        userListFragment = UserListDetailFragment.newInstance(listId)
        userListFragment?.setOnUserListUpdatedListener { userListUi ->
            tabsAdapter?.showUpdatedLists(userListUi)
        }
        userListFragment?.setNavigateListener { showSearchResult(it) }
        userListFragment?.setOnItemRemovedListener { itemId, userListItem ->
            tabsAdapter?.updateUserListItem(
                itemId,
                userListItem
            )
        }
        userListFragment?.setOnFollowChangedListener { tabsAdapter?.refreshFollowed() }
        // The tag appends the list id to the class name, so list 7 and list 9 are shown under
        // different tags.
        showSecondaryFragment(
            userListFragment,
            userListFragment?.javaClass?.name + listId
        )
    }

    private fun refreshTabs() {
        tabsAdapter?.refreshAll()
    }

    internal fun handleViewState(event: SingleEvent<ViewState>) {
        // A null content is ignored the same way Idle is.
        when (val state = event.getContentIfNotHandled()) {
            ViewState.Error -> showError()
            ViewState.Idle -> {}
            null -> {}
            is ViewState.Checked -> {
                // Only a true value continues; false or null leaves the tabs untouched.
                if (state.data == true) {
                    if (tabsAdapter == null) {
                        setupTabs()
                    } else {
                        refreshTabs()
                    }

                    // newInstance stores 0, which fails the positive check, so nothing opens; an
                    // id such as 12 opens that list. Negative ids such as -1 and -2 are never
                    // opened from here.
                    if (requireArguments().containsKey("key_arg_list_id")) {
                        val listId =
                            requireArguments().getInt("key_arg_list_id", 0)
                        if (listId > 0) {
                            showList(listId)
                        }
                    }

                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible, a new connection check runs; when it yields
        // Checked(true) the existing tabs are refreshed.
        if (!hidden) checkConnection()
    }

    /**
     * The tab page and the open authors pane are updated together so that both stay in step.
     */
    fun onAuthorFollowed(author: FollowedAuthor) {
        tabsAdapter?.followAuthor(author)
        authorsFragment?.deleteFollowedAuthor(author)
    }

    fun onUserListItemChanged(listId: Int, userListItem: ListDeleteResult) {
        tabsAdapter?.updateUserListItem(listId, userListItem)
        // Both the tab page and the open detail fragment drop the record.
        userListFragment?.removeRecordFromList(userListItem)
    }

    fun onAuthorUnfollowed(author: FollowedAuthor) {
        tabsAdapter?.unfollowAuthor(author)
        authorsFragment?.insertFollowedAuthor(author)
    }

    fun onUserListItemAdded(listId: Int, userListItem: ListDeleteResult) {
        tabsAdapter?.addUserListItem(listId, userListItem)
        userListFragment?.addRecordToList(userListItem)
    }

    /**
     * The cast is unchecked, so callers must pass only events that carry a ViewState.
     */
    fun onViewStateChanged(event: SingleEvent<*>) {
        @Suppress("UNCHECKED_CAST")
        handleViewState(event as SingleEvent<ViewState>)
    }

    /**
     * Because this goes through showList, ids -2 and -1 open the authors and favorites panes
     * instead of a list.
     */
    fun updateCount(id: Int) = showList(id)

    fun onItemOpened(item: SearchItemUi) = showSearchResult(item)

    // Opens the search for [prefix] + [value] (e.g. author:"name")
    fun openSearchResults(value: String, prefix: String) = showSearchResult(SearchItemUi(prefix + value, null, null, null))

    // -2 opens the followed authors, -1 the favorites, any other value a user list
    fun showList(id: Int) {
        // No range check is made, so 0 and any other non-negative or unexpected value are treated
        // as user list ids.
        when (id) {
            -2 -> observeAuthors()
            -1 -> observeFavorites()
            else -> observeUserLists(id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection pauses while the view is below STARTED and stops when the view lifecycle is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(ViewStateCollector(this@UserListsFragment))
        }
        // Swiping is disabled, so pages change only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
        // This first check produces the state that leads to the initial setupTabs call.
        checkConnection()
    }

    fun checkConnection() {
        viewModel.checkedInternetConnection()
    }

    fun showUserLists(userListsUi: UserListUi) {
        tabsAdapter?.showLists(userListsUi)
    }

    fun resetFilters() {
        // Resets the favorites view on the own-lists page and refreshes the records of the open
        // favorites pane.
        tabsAdapter?.refreshLists()
        favoritesFragment?.refreshRecords()
    }

    override fun createPlaceholderView(): View {
        return _rootView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is bound to the view lifecycle and the view model, but the view returned is
        // the base class's one; the binding root reaches it through _rootView.
        binding = FragmentUserListsBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // This is assigned before super.onCreateView runs, so it is already set if the base class
        // asks for the placeholder during that call.
        _rootView = binding.root
        setupToolbar(getString(R.string.LISTS_FILTER_NAME), false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserListsFragment {
            val fragment = UserListsFragment()
            val arguments = Bundle()
            // 0 means no list to open, because handleViewState opens only positive ids.
            arguments.putInt("key_arg_list_id", 0)
            fragment.arguments = arguments
            return fragment
        }
    }
}
