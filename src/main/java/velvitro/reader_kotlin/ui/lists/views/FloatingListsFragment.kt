/*
 * Shows a full-screen, immersive dialog listing items from FloatingListsViewModel; tapping an item
 * switches the host MainView to the tab numbered by the item's id and dismisses the dialog. The
 * binding is created in onCreateDialog and only then wired to the view model and listeners in
 * onCreateView, so that order must hold. Loads reach viewModel.loadData either from loadLists or
 * from the list's paging callback. The view model's viewState flow drives only the loading
 * indicator. The Koin scope that supplies the view model is created lazily and closed in
 * onDestroyView.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.databinding2.FloatingListViewBinding as FloatingListsFragmentBinding
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.widgets.LoadingWidget
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import org.koin.androidx.scope.newScope
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope

class FloatingListsFragment : DialogFragment(), KoinScopeComponent {

    private lateinit var _rootView: View
    private lateinit var binding: FloatingListsFragmentBinding
    private lateinit var mainView: MainView

    /**
     * Resolved from this fragment's Koin scope on first use, with no qualifier or parameters, then
     * cached for the fragment's lifetime.
     */
    private val viewModel: FloatingListsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(FloatingListsViewModel::class, null, null)
    }

    override val scope: Scope by lazy { newScope(this) }

    companion object {
        @JvmStatic
        fun newInstance(): FloatingListsFragment = FloatingListsFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a MainView; item clicks rely on
        // this reference.
        mainView = context as MainView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = requireActivity().layoutInflater
        binding = FloatingListsFragmentBinding.inflate(layoutInflater, null, false)

        val builder = LoadingWidget(requireContext())
        builder.setView(binding.root)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Runs after super.onStart, which shows the dialog, so the full-screen size applies to
            // the window already shown.
            it.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onResume() {
        // Bars are re-hidden on every resume, not only once, and before super.onResume.
        hideSystemBars()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses below STARTED and resumes on restart; it follows the fragment's
        // lifecycle, not the view's.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                renderState(state)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated in onCreateDialog
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupListeners()

        _rootView = binding.root
        return _rootView
    }

    override fun onDestroyView() {
        closeScope()
        super.onDestroyView()
    }

    fun hideSystemBars() {
        if (dialog != null) {
            // Immersive mode: hide the status and navigation bars
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dialog!!.window!!.setDecorFitsSystemWindows(false)
                dialog!!.window!!.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    private fun setupListeners() {
        binding.listsView.setOnItemClickResource { dataRes ->
            hideSystemBars()
            if (AppUtils.isTablet()) {
                mainView.isLoggedIn()
            } else {
                mainView.showBottomBar()
            }
            // parseInt throws NumberFormatException for a non-numeric item id, before the dialog
            // is dismissed.
            mainView.showTabAt(Integer.parseInt(dataRes.id))
            dialog?.dismiss()
        }

        // The list reports the page and page size it needs; the arguments are passed by name to
        // match loadData.
        binding.listsView.setLoadNextPage { pageSize, page ->
            viewModel.loadData(page = page, pageSize = pageSize)
        }
    }

    fun loadLists(hashCodeList: List<String>) {
        viewModel.loadData(hashCodeList)
    }

    private fun renderState(state: FloatingListsViewModel.ViewState) {
        // Success and Error both hide the loading view; only Loading shows it.
        when (state) {
            is FloatingListsViewModel.ViewState.Success -> {
                binding.loadingView.setVisibility(View.GONE)
            }
            FloatingListsViewModel.ViewState.Error -> {
                binding.loadingView.setVisibility(View.GONE)
            }
            FloatingListsViewModel.ViewState.Loading -> {
                binding.loadingView.setVisibility(View.VISIBLE)
            }
        }
    }
}
