/*
 * Shows the patron's lists in a sheet, each with a check state, and reports the tapped list to a
 * toggle listener. The adapter keeps its own copy of the rows. checkItem and uncheckItem replace
 * the row that has the same id with a copy carrying the new check state, then redraw only that
 * row. A tap itself leaves the check state unchanged and only calls the listener.
 */
package app.platform.commons.binding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomListsDialogBinding
import app.platform.commons.binding.item.CustomListItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel

/** The patron's lists in the "add to list" sheet, each checked or not; a tap hands the row to the toggle listener. */
class ReadingSession : RecyclerView.Adapter<ReadingSession.ListHolder>() {

    private val items = ArrayList<CustomListItem>()
    private var onItemToggled: ((CustomListItem) -> Unit)? = null

    fun setItems(list: List<CustomListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun checkItem(item: CustomListItem) = replace(item, true)

    fun uncheckItem(item: CustomListItem) = replace(item, false)

    fun setOnItemToggled(listener: ((CustomListItem) -> Unit)?) {
        onItemToggled = listener
    }

    private fun replace(item: CustomListItem, checked: Boolean) {
        // Rows are matched by id, not by equality, so an item whose check state is out of date
        // still finds its row; an id that is not in the list is ignored.
        val index = items.indexOfFirst { it.id == item.id }
        if (index < 0) return
        // A copy replaces the row instead of the given item being changed, so the caller's item
        // keeps its old state.
        items[index] = item.copy(isChecked = checked)
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ListHolder(ItemCustomBottomListsDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ListHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class ListHolder(private val binding: ItemCustomBottomListsDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val viewModel = ItemCustomBottomListsDialogViewModel()

        fun bind(item: CustomListItem) {
            viewModel.bind(item)
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
            // The row is read from items by adapter position at tap time, so a row checked or
            // unchecked after binding reports its current state, not the item it was bound with.
            itemView.setOnClickListener { onItemToggled?.invoke(items[adapterPosition]) }
        }
    }
}
