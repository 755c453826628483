/*
 * Holds the rows of a viewed-titles RecyclerView and the set of selected row ids. It reports page
 * requests, deletions and selection counts to listeners that the screen sets. Selection lives only
 * in selectedIds, keyed by item id, so each bind redraws a row from it.
 */
package app.platform.data.profile.repository

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemVisualizationBinding
import app.main.domain.user.model.VisualizationItem
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.visualizations.viewmodels.ItemViewModel

/**
 * The list of viewed titles. A long press starts selecting rows; [deleteSelected] hands the selected
 * rows to the delete listener. Scrolling to the end asks for the page after the loaded rows.
 */
class ProfileRepository : RecyclerView.Adapter<ProfileRepository.ItemHolder>(), PaginationRecyclerView.Listener {

    private val items = ArrayList<VisualizationItem>()
    private val selectedIds = LinkedHashSet<String>()
    private var onPage: ((Int) -> Unit)? = null
    private var onDelete: ((List<VisualizationItem>) -> Unit)? = null
    private var onSelectionChanged: ((Int) -> Unit)? = null

    val selectedCount: Int get() = selectedIds.size

    fun setOnPageListener(listener: ((Int) -> Unit)?) {
        onPage = listener
    }

    fun setOnDeleteListener(listener: ((List<VisualizationItem>) -> Unit)?) {
        onDelete = listener
    }

    fun setOnSelectionChangedListener(listener: ((Int) -> Unit)?) {
        onSelectionChanged = listener
    }

    /** Rows from [offset] on; offset 0 replaces the list. */
    fun setItems(offset: Int, list: List<VisualizationItem>) {
        // Offset 0 starts over and drops the selection. Any other offset appends at the end
        // whatever its value, so setItems(0, 20 rows) then setItems(20, 20 rows) leaves 40 rows.
        if (offset == 0) {
            items.clear()
            selectedIds.clear()
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(item: VisualizationItem) {
        val index = items.indexOfFirst { it.id == item.id }
        if (index < 0) return
        items.removeAt(index)
        // The id also leaves the selection, so selectedCount keeps matching the rows shown.
        selectedIds.remove(item.id)
        notifyItemRemoved(index)
    }

    fun deleteSelected() {
        // Rows come out in list order, not in the order they were picked. The selection is cleared
        // before the listener runs, so onSelectionChanged(0) fires first, and an empty selection
        // calls no delete listener.
        val selected = items.filter { it.id in selectedIds }
        clearSelection()
        if (selected.isNotEmpty()) onDelete?.invoke(selected)
    }

    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
        onSelectionChanged?.invoke(0)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        onPage?.invoke(toPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(ItemVisualizationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    private fun toggle(item: VisualizationItem) {
        // remove returns false when the id was absent, so this one line either adds or removes it.
        if (!selectedIds.remove(item.id)) selectedIds.add(item.id)
        notifyItemChanged(items.indexOf(item))
        onSelectionChanged?.invoke(selectedIds.size)
    }

    inner class ItemHolder(private val binding: ItemVisualizationBinding) : RecyclerView.ViewHolder(binding.root) {
        private val viewModel = ItemViewModel()

        fun bind(item: VisualizationItem) {
            viewModel.bind(item)
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
            // Holders are recycled, so an unselected row must reset the thumbnail or it would keep
            // an earlier row's selected look.
            if (item.id in selectedIds) binding.thumbnail.show() else binding.thumbnail.reset()
            // A long press always toggles and consumes the event. A plain tap toggles only while
            // something is already selected.
            itemView.setOnLongClickListener { toggle(item); true }
            itemView.setOnClickListener { if (selectedIds.isNotEmpty()) toggle(item) }
        }
    }
}
