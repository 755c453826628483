/*
 * Shows the user's followed authors in a main pane and lets them open a search for one author,
 * unfollow selected authors, or unfollow all of them. onCreateView inflates the binding and keeps
 * its root for createPlaceholderView. onViewCreated then collects the view model's state flow,
 * wires the list callbacks and navigation events, and asks the view model to load data. Each state
 * becomes a progress or error change, or a call to a listener the host has set. Both unfollow
 * paths pass through a confirmation dialog before reaching the view model.
 */
package reader.authors.followeddetail

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.databinding2.FollowedAuthorsDetailBinding
import app.base.ui.CustomBottomSheetDialogFragment
import app.base.ui.MainPaneFragment
import app.base.ui.OptionsBottomSheet
import app.presentation.ui.lists.model.SearchItemUi
import app.utils.DeviceUtils
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowedAuthorsDetailFragment : MainPaneFragment() {

  private val viewModel: FollowedAuthorsDetailViewModel by viewModel()

  private lateinit var binding: FollowedAuthorsDetailBinding
  private lateinit var _rootView: View
  /**
   * Host callbacks set through the setters or the public property. Each is optional and is invoked
   * with ?., so an unset listener skips the action.
   */
  private var finishedListener: (() -> Unit)? = null
  private var authorSelectedListener: ((FollowedAuthor) -> Unit)? = null
  var searchResultListener: ((SearchItemUi) -> Unit)? = null
  private var authorAddedListener: ((FollowedAuthor) -> Unit)? = null
  private lateinit var menu: Menu
  private lateinit var mainView: MainView

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException if the hosting context does not implement MainView.
    // setupListeners depends on this field for item clicks.
    mainView = context as MainView
  }

  companion object {

    fun newInstance() = FollowedAuthorsDetailFragment().apply {
      arguments = Bundle()
    }

  }

  override fun createPlaceholderView(): View {
    // _rootView is a lateinit that onCreateView assigns before it calls the base onCreateView.
    // Reading it before that throws UninitializedPropertyAccessException.
    return _rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
      // Collection runs in the view lifecycle's scope and only while it is at least STARTED. It is
      // cancelled when the view is destroyed, so binding is not touched after onDestroyView.
      viewLifecycleOwner.lifecycleScope.launchWhenStarted {
          viewModel.viewState.collect { viewState ->
              onViewStateChanged(viewState)
          }
      }
    setupListeners()
    observeNavigation()

    (binding.emptyLayout.emptyMessage).setText(R.string.LISTS_EMPTY_AUTHORS_LIST)
    viewModel.loadData()
  }

  private fun setupListeners() {
    (binding.authorsListView).setOnItemClickResource {
      // The title is wrapped in double quotes to build the query, so a title X is searched as "X"
      // with the "author:" filter.
      mainView.openSearchResults("\"${it.title}\"", "author:")
    }

    (binding.authorsListView).setOnClickRemoveSelected { selectedIds ->
      this.showUnfollowSelectedDialog(selectedIds)
    }
  }

  private fun observeNavigation() {
    // getContentIfNotHandled hands out each event's content once. Re-observing, for example after
    // the view is recreated, does not replay a navigation that was already handled.
    viewModel.navigateToSearch.observe(viewLifecycleOwner, Observer { event ->
      event.getContentIfNotHandled()?.let { item ->
        searchResultListener?.invoke(item)
      }
    })
  }

  private fun onViewStateChanged(viewState: FollowedAuthorsDetailViewModel.ViewState?) {
    when (viewState) {
        FollowedAuthorsDetailViewModel.ViewState.Loaded -> { (binding.progressView).visibility = View.VISIBLE }
        FollowedAuthorsDetailViewModel.ViewState.EmptyViewState -> {
        // The activity check keeps requireContext from throwing when the fragment is detached. The
        // finished listener is still invoked either way.
        activity?.let {
          Toast.makeText(requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHORS, Toast.LENGTH_SHORT).show()
        }
        finishedListener?.invoke()
      }
        FollowedAuthorsDetailViewModel.ViewState.ErrorViewState -> {
            (binding.progressView).visibility = View.GONE
            showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
        }
        is FollowedAuthorsDetailViewModel.ViewState.LoadedViewState -> {
            (binding.progressView).visibility = View.GONE
        }
        is FollowedAuthorsDetailViewModel.ViewState.AuthorItemViewState -> {
            (binding.authorsListView).disableSelectionMode()
            (binding.progressView).visibility = View.GONE
            // Selection mode is cleared before the chosen author is passed to the host.
            authorSelectedListener?.invoke((viewState as FollowedAuthorsDetailViewModel.ViewState.AuthorItemViewState).item)
        }
        FollowedAuthorsDetailViewModel.ViewState.UnfollowErrorViewState -> {
            (binding.progressView).visibility = View.GONE
            showErrorRes(R.string.REUSABLE_KEY_GENERIC_ERROR)
          (binding.authorsListView).disableSelectionMode()
        }
      else -> {
      }
    }
  }

  private fun showUnfollowAllDialog() {
    // Accept calls notifyUnfollowAll, and the outcome comes back as a view state. Cancel only
    // dismisses the dialog.
    showDualDialog(
      -1,
      R.string.LISTS_UNFOLLOW_ALL_AUTHORS_ALERT,
      R.string.REUSABLE_KEY_ACCEPT,
      DialogInterface.OnClickListener { _, _ ->
        viewModel.notifyUnfollowAll()
      },
      R.string.REUSABLE_KEY_CANCEL,
      DialogInterface.OnClickListener { dialogInterface, _ ->
        dialogInterface.dismiss()
      })
  }

  private fun showUnfollowSelectedDialog(selectedIds: List<String>) {
    // Selection mode is cleared only on Accept. Cancel leaves the current selection in place so
    // the user can adjust it.
    showDualDialog(
      -1,
      R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS,
      R.string.REUSABLE_KEY_ACCEPT,
      DialogInterface.OnClickListener { _, _ ->
        viewModel.notifyUnfollowSelectedItems(selectedIds)
        (binding.authorsListView).disableSelectionMode()
      },
      R.string.REUSABLE_KEY_CANCEL,
      DialogInterface.OnClickListener { dialogInterface, _ ->
        dialogInterface.dismiss()
      }
    )
  }

  fun setAuthorAddedListener(listener:(FollowedAuthor)->Unit){
    authorAddedListener  = listener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FollowedAuthorsDetailBinding.inflate(inflater, container, false).apply {
      // With the view lifecycle owner set, LiveData used in the layout's binding expressions stops
      // updating once the view is destroyed. The viewModel variable exposes the same instance to
      // the layout.
      lifecycleOwner = viewLifecycleOwner
      viewModel = this@FollowedAuthorsDetailFragment.viewModel
    }
    _rootView = binding.root
    setTitleAndNavigation("",true, R.color.color_06)
    // The !! turns a null from the base onCreateView into a NullPointerException.
    return super.onCreateView(inflater, container, savedInstanceState)!!
  }

  override fun onDestroyView() {
    // The binding is unbound before the base teardown so it releases its lifecycle observers.
    binding.unbind()
    super.onDestroyView()
  }

  fun setFinishedListener(listener: () -> Unit) {
    this.finishedListener = listener
  }

  fun setAuthorSelectedListener(listener: (FollowedAuthor) -> Unit) {
    this.authorSelectedListener = listener
  }

  /**
   * The list is changed through the view model, and the displayed result follows from the state it
   * emits and the bound layout.
   */
  fun insertFollowedAuthor(followedAuthor: FollowedAuthor) {
      viewModel.insertAuthorIntoList(followedAuthor)
  }

  fun deleteFollowedAuthor(followedAuthor: FollowedAuthor) {
      viewModel.deleteRecordFromList(followedAuthor)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Clearing first keeps repeated calls from stacking duplicate items before the menu is
    // inflated again.
    menu.clear()
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.followed_autors_detail_menu, menu)
    this.menu = menu
    this.tintMenu(menu, R.color.color_06)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.ic_menu_options -> {

        // Tablets get OptionsBottomSheet and other devices get CustomBottomSheetDialogFragment.
        // Both map option id 1 to selection mode and id 2 to the unfollow-all dialog, and any
        // other id does nothing.
        if (DeviceUtils.isTablet(requireActivity())) {
          val bottomSheet = OptionsBottomSheet.newInstance(viewModel.getMenuOptions())
          bottomSheet.setOnOptionSelected {
            when (it.id) {
              1 -> {
                bottomSheet.dismiss()
                (binding.authorsListView).enableSelectionMode()
              }
              2 -> {
                bottomSheet.dismiss()
                this@FollowedAuthorsDetailFragment.showUnfollowAllDialog()
              }
            }
          }
          // Shown in the child fragment manager under its class name as the tag.
          bottomSheet.show(
            childFragmentManager,
            bottomSheet.javaClass.name
          )
        } else {
          val bottomSheet = CustomBottomSheetDialogFragment.newInstance(viewModel.getMenuOptions())
          bottomSheet.setOnOptionSelected {
            when (it.id) {
              1 -> {
                bottomSheet.dismiss()
                (binding.authorsListView).enableSelectionMode()
              }
              2 -> {
                bottomSheet.dismiss()
                this@FollowedAuthorsDetailFragment.showUnfollowAllDialog()
              }
            }
          }
          bottomSheet.show(
            childFragmentManager,
            bottomSheet.javaClass.name
          )
        }
        // Returning true marks the item as handled. Other items return false so other handlers can
        // still process them.
        true
      }

      else -> false
    }
  }

  override fun resetToolbar() {
    // Re-enables the options menu along with the toolbar colour and visibility.
    setHasOptionsMenu(true)
    setToolbarColor(R.color.color_02)
    setMainToolbarVisible(true)
  }

}
