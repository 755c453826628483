/*
 * Shows options in a sheet, one bound row each, and reports the tapped option to a single
 * listener. setItems replaces the whole list and redraws every row. Each holder keeps one view
 * model of its own and rebinds it for every option it shows. It also sets the click listener
 * again, so a recycled row reports the option it shows now.
 */
package app.platform.commons.binding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomSheetDialogBinding
import app.platform.commons.binding.item.BottomSheetOption
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel

/** The rows of an options sheet; a tap hands the option to [setOnOptionSelected]'s listener. */
class BottomSheetAdapter : RecyclerView.Adapter<BottomSheetAdapter.OptionHolder>() {

    private val items = ArrayList<BottomSheetOption>()
    /**
     * When this is null, taps are ignored; it is read at tap time, so a listener set after binding
     * still gets the taps.
     */
    private var onOptionSelected: ((BottomSheetOption) -> Unit)? = null

    fun setItems(list: List<BottomSheetOption>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnOptionSelected(listener: ((BottomSheetOption) -> Unit)?) {
        onOptionSelected = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(ItemCustomBottomSheetDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class OptionHolder(private val binding: ItemCustomBottomSheetDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * There is one per holder, reused when the row is recycled; bind hands it the new option
         * each time.
         */
        private val viewModel = ItemCustomBottomSheetDialogViewModel()

        fun bind(option: BottomSheetOption) {
            viewModel.bind(option)
            binding.setViewModel(viewModel)
            // Applies the binding at once, so the row shows the new option now rather than on a
            // later pass.
            binding.executePendingBindings()
            itemView.setOnClickListener { onOptionSelected?.invoke(option) }
        }
    }
}
