/*
 * Shows a dialog where the user picks one cover from a list, with a given index pre-selected. The
 * list and index travel in the fragment's arguments Bundle and are handed to the view model in
 * onViewCreated. User actions come back as LiveData events that either dismiss the dialog or
 * report the first selected record through onItemSelected. A Koin scope, created lazily for each
 * fragment, supplies the view model and is closed in onDestroy. onCreateView must run before
 * onViewCreated, because the latter uses the binding it assigns.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import velvitro.commons.binding.SingleEvent
import app.presentation.common.lists.model.CoverUi
import app.base.utils.isTablet
import app.databinding2.DialogSelectCoverBinding as SelectCoverBinding
import es.velvitro.edutecarm.R
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import java.util.ArrayList
import org.koin.core.Koin
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.newScope

class SelectCoverDialogFragment: DialogFragment(), KoinScopeComponent {
    companion object {
        const val KEY_ARG_LIST = "key_arg_list"
        const val KEY_ARG_SELECTED_IDX = "key_arg_selected_idx"

        /**
         * Arguments go in a Bundle so they survive the system recreating the fragment, but
         * onItemSelected is a plain property set by the caller and is not restored that way.
         */
        fun create(list: ArrayList<CoverUi>, selectedCoverIdx: Int): SelectCoverDialogFragment {
            return SelectCoverDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_ARG_LIST, list)
                    putInt(KEY_ARG_SELECTED_IDX, selectedCoverIdx)
                }
            }
        }
    }

    private lateinit var _rootView: View
    private lateinit var binding: SelectCoverBinding
    /**
     * Resolved from this fragment's own scope on first access, which happens in onCreateView
     * through binding.setViewModel.
     */
    private val viewModel: SelectCoverViewModel by lazy {
        val scope = this@SelectCoverDialogFragment.scope
        scope.get(SelectCoverViewModel::class, null, null)
    }
    var onItemSelected: ((Int) -> Unit)? = null

    private fun observeViewModel() {
        viewModel.cancelDialog.observe(viewLifecycleOwner, { handleCancel(it) })
        viewModel.changeCoverSelected.observe(viewLifecycleOwner, { handleChangeCover(it) })
    }

    private fun handleCancel(event: SingleEvent<Boolean>) {
        dismiss()
    }

    private fun handleChangeCover(event: SingleEvent<Boolean>) {
        // Reports the value at position 0 of the list's selected records; nothing happens if no
        // callback has been assigned.
        onItemSelected?.invoke(binding.coversList.getSelectedRecords()[0])
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to -1 only when there are no arguments at all; if the Bundle exists but lacks
        // the key, getInt returns 0.
        val selectedCoverIdx = arguments?.getInt(KEY_ARG_SELECTED_IDX) ?: -1
        binding.coversList.setPreSelectableIndex(selectedCoverIdx)

        arguments?.getParcelableArrayList<CoverUi>(KEY_ARG_LIST)?.let { miniatures ->
            viewModel.loadData(miniatures, selectedCoverIdx)
        }

        // On tablets the dialog covers 80% of the screen in each direction
        if (requireActivity().isTablet()) {
            // For example, a screen 1600 pixels wide gives a dialog 1280 pixels wide.
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
            dialog?.window?.setLayout(width, height)
        }
    }

    /**
     * Tablets get a regular dialog theme that onViewCreated then sizes; phones get a full-screen
     * theme instead.
     */
    override fun getTheme(): Int {
        return if (requireActivity().isTablet())
            R.style.AppTheme_Dialog
        else
            R.style.FullScreenDialog
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    private val fragmentScope: Scope by lazy {
        newScope(this)
    }

    override val scope: Scope get() = fragmentScope

    override fun onDestroy() {
        super.onDestroy()
        // Closes the fragment's Koin scope so the instances it created, including the view model,
        // are released with it.
        scope.close()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = SelectCoverBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        _rootView = binding.root

        binding.coversList.initialize()

        if (requireActivity().isTablet()) {
            binding.dialogContainer.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
            // On tablets the covers are shown three per row on a rounded background.
            binding.coversList.setSpanCount(3)
        }

        observeViewModel()

        return _rootView
    }

}
