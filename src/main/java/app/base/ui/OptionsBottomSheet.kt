/*
 * Plain dialog version of the options bottom sheet, using the same view model type and layout
 * binding as CustomBottomSheetDialogFragment. The options come from its arguments and go to a view
 * model taken from a Koin scope owned by this dialog. A tap arrives as a one-shot event and goes
 * to the listener set with setOnOptionSelected, if there is one. The scope is closed in onDestroy.
 * Build it with newInstance, because onViewCreated requires arguments.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.BottomSheetDialogBindingBase
import app.platform.commons.binding.item.BottomSheetOption
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.newScope
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel

/** The options of a screen as a dialog (tablets); the one tapped goes to [setOnOptionSelected]'s listener. */
class OptionsBottomSheet : DialogFragment(), KoinScopeComponent {

    /**
     * Created lazily, on the first read of the view model.
     */
    override val scope: Scope by lazy { newScope(this) }
    private val viewModel: CustomBottomSheetDialogViewModel by lazy { scope.get<CustomBottomSheetDialogViewModel>() }
    /**
     * The listener is not kept in the arguments, so it is null after recreation.
     */
    private var onOptionSelected: ((BottomSheetOption) -> Unit)? = null

    fun setOnOptionSelected(listener: ((BottomSheetOption) -> Unit)?) {
        onOptionSelected = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetDialogBindingBase.inflate(inflater, container, false)
        // Binding expressions follow the view model only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.clickOptionSelected.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { onOptionSelected?.invoke(it) }
        }
        // A missing options list becomes empty.
        viewModel.loadData(requireArguments().getParcelableArrayList<BottomSheetOption>(KEY_OPTIONS).orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope releases the view model resolved from it.
        closeScope()
    }

    companion object factory {
        private const val KEY_OPTIONS = "key_options"

        fun newInstance(options: ArrayList<BottomSheetOption>) = OptionsBottomSheet().apply {
            arguments = Bundle().apply { putParcelableArrayList(KEY_OPTIONS, options) }
        }
    }
}
