/*
 * Drives the history screen. It inflates the binding once, caches its root view and binds it to
 * HistoryViewModel. Each time the view is created, it collects viewState while the view lifecycle
 * is started. Each state either toggles the loading and empty views, opens a record, asks the host
 * to show loading or empty state, or shows a delete confirmation dialog whose buttons call back
 * into the view model. Hidden-state and secondary-pane changes are forwarded to the view model and
 * can trigger a data reload.
 */
package ui.history.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.MainPaneFragment
import app.databinding2.HistoryBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader.record.model.network.navigation.NavigationOrigin
import velvitro.reader.utils.recycler.CarouselLayoutManager
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : MainPaneFragment() {
  private lateinit var binding: HistoryBinding
  private var hostActivity: MainView? = null
  private val viewModel: HistoryViewModel by viewModel()

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    viewModel.notifyOnHiddenChanged(hidden)

    // A reload happens only when the fragment is being shown but isVisible() still reports false.
    if (!hidden && !isVisible()) {
      viewModel.loadData()
    }
  }

  fun reloadData() {
    viewModel.loadData()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws if the host context is not a MainView.
    hostActivity = context as MainView
  }

  private var rootView: View? = null

  /**
   * This throws if it is called before onCreateView has stored rootView.
   */
  override fun createPlaceholderView(): View = rootView!!

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?
  ): View? {
    // Inflation happens only on the first call, and later calls reuse the same binding and root
    // view.
    if (rootView == null) {
      binding = HistoryBinding.inflate(inflater, group, false).apply {
        setLifecycleOwner(this@HistoryFragment)
        setViewModel(this@HistoryFragment.viewModel)
        this@HistoryFragment.title(getString(R.string.HISTORY))
      }
      setupLayoutManager()
      rootView = binding.root
    }

    binding.emptyView.emptyMessage.text = getString(R.string.STRING_HISTORY_LABEL_EMPTY)
    // A collector is launched on every onCreateView. Because it is tied to the view lifecycle, it
    // is cancelled when that view is destroyed.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.viewState.collect { renderState(it) }
    }
    return super.onCreateView(inflater, group, bundle)
  }

  // Visibility changes of the secondary pane are handled like hidden-state changes.
  override fun setSecondaryVisible(isVisible: Boolean) {
    super.setSecondaryVisible(isVisible)
    onHiddenChanged(isVisible)
  }

  private fun setupLayoutManager() {
    binding.recyclerView.layoutManager = CarouselLayoutManager(requireContext())
  }

  private fun renderState(uiState: HistoryViewModel.ViewState) {
    when {
      // LoadedState is matched by equality rather than by type, and it shows the loading view.
      uiState == HistoryViewModel.ViewState.LoadedState -> {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.root.visibility = View.GONE
      }
      uiState is HistoryViewModel.ViewState.ViewStateData -> {
        binding.loadingView.visibility = View.GONE

        // An error takes precedence and leaves the empty view unchanged. The list counts as
        // non-empty only when hasData is true and isEmpty is false, so hasData=true with
        // isEmpty=true still shows the empty view.
        uiState.errorMessage.let { errorMessage ->
          if (!errorMessage.isNullOrEmpty()) {
            showError(errorMessage)
          } else if (uiState.hasData && !uiState.isEmpty) {
            binding.emptyView.root.visibility = View.GONE
          } else {
            binding.emptyView.root.visibility = View.VISIBLE
          }
        }
      }
      uiState is HistoryViewModel.ViewState.OpenRecord -> {
        openRecordById(uiState.record.recordId, NavigationOrigin.USER_HISTORY_SCREEN)
      }
      uiState is HistoryViewModel.ViewState.DeleteItemConfirmation -> {
        // Only the negative button dismisses the dialog explicitly and resets the view-model state
        // through initUiState.
        showDualDialog(
          titleRes = -1,
          messageRes = R.string.REUSABLE_KEY_CONFIRM_DELETE,
          positiveRes = R.string.STRING_DELETE_BUTTON,
          onPositive = { _, _ -> viewModel.notifyDeleteItem(uiState.item) },
          negativeRes = R.string.REUSABLE_KEY_CANCEL,
          onNegative = { d, _ ->
            d.dismiss()
            viewModel.initUiState()
          }
        )
      }
      uiState is HistoryViewModel.ViewState.DeleteAllConfirmation -> {
        showDualDialog(
          titleRes = -1,
          messageRes = R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
          positiveRes = R.string.STRING_DELETE_BUTTON,
          onPositive = { _, _ ->
            viewModel.notifyDeleteItems(uiState.items)
          },
          negativeRes = R.string.REUSABLE_KEY_CANCEL,
          onNegative = { d, _ ->
            d.dismiss()
            viewModel.initUiState()
          }
        )
      }
      // hostActivity is null until onAttach, so this does nothing before the fragment is attached.
      uiState is HistoryViewModel.ViewState.CheckoutSuccessState -> {
        hostActivity?.showLoading()
      }
      uiState is HistoryViewModel.ViewState.EmptyState -> {
        hostActivity?.showEmptyState()
      }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(): HistoryFragment = HistoryFragment()
  }
}
