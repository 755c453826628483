/*
 * Bottom sheet listing the checkable lists passed in its arguments, which it hands to a view model
 * taken from a Koin scope owned by this fragment. It observes two one-shot view model events and
 * forwards them to callback properties that the caller sets; when a property is null, the event is
 * dropped. The checked item's isChecked decides which of the two item callbacks receives it. The
 * scope is closed in onDestroy. The fragment has to be built with buildLists, because
 * onViewCreated requires arguments.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.CustomBottomListsDialogBinding
import app.platform.commons.binding.item.CustomListItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.newScope
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel

/**
 * The patron's lists for one record: checking a list adds the record to it ([onOptionSelected]),
 * unchecking removes it ([onItemChecked]); the button creates a new list ([onCancel]).
 */
class CustomBottomListsDialogFragment : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * Created on first access, when the view model is first read in onCreateView.
     */
    override val scope: Scope by lazy { newScope(this) }
    /**
     * Resolved from this fragment's own scope, so each fragment instance gets its own view model.
     */
    private val viewModel: CustomBottomListsDialogViewModel by lazy { scope.get<CustomBottomListsDialogViewModel>() }

    /**
     * These callbacks are not kept in the arguments, so a recreated fragment starts with them all
     * null.
     */
    var onOptionSelected: ((CustomListItem) -> Unit)? = null
    var onItemChecked: ((CustomListItem) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onCreateNewList: ((Int, ListDeleteResult) -> Unit)? = null
    var onItemUnchecked: ((Int, ListDeleteResult) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CustomBottomListsDialogBinding.inflate(inflater, container, false)
        // Binding expressions can then follow the view model's LiveData only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onItemChecked.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { item ->
                if (item.isChecked) onItemChecked?.invoke(item) else onOptionSelected?.invoke(item)
            }
        }
        viewModel.onClickCreateNewList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { onCancel?.invoke() }
        }
        // Missing lists give an empty list; requireArguments throws when no arguments were set.
        viewModel.loadData(requireArguments().getParcelableArrayList<CustomListItem>(KEY_LISTS) ?: arrayListOf())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope releases the view model resolved from it.
        closeScope()
    }

    companion object FACTORY {
        private const val KEY_LISTS = "key_lists"

        fun buildLists(lists: ArrayList<CustomListItem>) = CustomBottomListsDialogFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(KEY_LISTS, lists) }
        }
    }
}
