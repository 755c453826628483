/*
 * Binds paged history records into list rows and turns row gestures into calls on the listener
 * properties. Each holder stores its bound UiRecordHistory in the item view's tag, which the click
 * handlers, the rebind check and onItemClick read back. A status change replaces the list entry
 * with a modified copy and notifies that position, so the row is rebound. Deletion, move and click
 * events arriving through the overridden callbacks are cast to UiRecordHistory and passed on.
 */
package ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.HistoryItemBinding
import es.velvitro.edutecarm.R
import velvitro.reader.utils.recycler.BaseAdapter
import velvitro.reader.utils.list.holder.BaseViewHolder
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import ui.history.model.UiRecordHistory
import velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel

class HistoryAdapter : BaseAdapter<HistoryAdapter.HistoryViewHolder>(), PaginationRecyclerView.Listener {

    var onItemClickListener: ((UiRecordHistory) -> Unit)? = null
    var onItemMovedListener: ((Int, Int) -> Unit)? = null
    var onItemsDeletedListener: ((List<UiRecordHistory>) -> Unit)? = null
    var onItemLongClickListener: ((UiRecordHistory) -> Unit)? = null
    var onItemSelectedListener: (
        (UiRecordHistory) -> Unit
    )? = null

    /**
     * Shared visibility applied to every holder's action button on bind; 0 equals View.VISIBLE.
     */
    private var checkboxVisibility = 0

    fun scrollToItem(history: UiRecordHistory) {
        // Every item is cast to UiRecordHistory; when no record id matches, position is -1 and is
        // passed on unchanged.
        val position = getmItemsList().map { it as UiRecordHistory }.indexOfFirst { it.recordId == history.recordId }
        scrollToPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    /**
     * Serializes page updates on this adapter instance.
     */
    @Synchronized
    fun updateHistoryList(position: Int, historyList: List<UiRecordHistory>) {
        updateItems(position, historyList)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        if (getItem(position) != null) {
            val item = getItem(position) as UiRecordHistory
            // UiRecordHistory supports copy, so it is a data class and this compares field values;
            // an equal record already in the tag skips rebinding.
            if (holder.itemView.tag != item) holder.bindHistory(item)
            // Reapplied on every bind because recycled holders may carry an older visibility.
            holder.setCheckboxVisibility(checkboxVisibility)
        }
    }

    fun updateItemStatus(statusButton: Int, recordID: String) {
        val index = getmItemsList().indexOfFirst { (it as UiRecordHistory).recordId == recordID }
        if (index == -1) return
        val history = getmItemsList()[index] as UiRecordHistory
        // The copy differs from the tag only in statusButton, so the notified bind sees a changed
        // item and calls bindHistory.
        replaceItem(index, history.copy(statusButton = statusButton))
        notifyItemChanged(index)
    }

    inner class HistoryViewHolder(private val binding: HistoryItemBinding) :
        BaseViewHolder(binding.root) {

        /**
         * One view model per holder, rebound to whichever record the holder currently shows.
         */
        private val itemViewModel = ItemHistoryViewModel()

        init {
            itemView.apply {
                // Long press returns true to consume the event, so the plain click handler does
                // not also fire.
                setOnLongClickListener {
                    selectItem(this, R.plurals.STRING_PLURAL_TITLE)
                    true
                }
                setOnClickListener {
                    handleItemClick(it, R.plurals.STRING_PLURAL_TITLE)
                }
            }
            binding.ivRecordIconSelect.setOnClickListener {
                selectItem(itemView, R.plurals.STRING_PLURAL_TITLE)
            }
            binding.btActionRecord.setOnClickListener {
                // These read the record set on the tag by bindHistory.
                onItemLongClickListener?.invoke(itemView.tag as UiRecordHistory)
            }
            binding.clInfoRecord.setOnClickListener {
                onItemSelectedListener?.invoke(itemView.tag as UiRecordHistory)
            }
        }

        /**
         * Only the action button's visibility changes here; the select icon is handled by the
         * methods below.
         */
        override fun setCheckboxVisibility(visibility: Int) {
            binding.btActionRecord.visibility = visibility
        }

        override fun isSelected(): Boolean {
            return binding.ivRecordIconSelect.isSelected
        }

        override fun showCheckbox() {
            binding.ivRecordIconSelect.select()
        }

        override fun resetCheckbox() {
            binding.ivRecordIconSelect.deselect()
        }

        override fun toggleCheckbox() {
            binding.ivRecordIconSelect.toggleSelection()
        }

        override fun clearCheckbox() {
            binding.ivRecordIconSelect.deselect()
        }

        fun bindHistory(item: UiRecordHistory) {
            itemView.tag = item
            binding.viewModel = itemViewModel
            itemViewModel.bind(item)
            itemViewModel.updateButton(item.statusButton)
        }
    }

    override fun onItemsExported(exportAnnotation: List<Any>) {
    }

    override fun onItemsDeleted(deletedItems: List<Any>) {
        onItemsDeletedListener?.invoke(deletedItems.map { it as UiRecordHistory })
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // The listener receives the destination first, then the source position.
        onItemMovedListener?.invoke(toPosition, fromPosition)
    }

    override fun onItemClick(view: View?) {
        onItemClickListener?.invoke(view?.tag as UiRecordHistory)
    }

    override fun setCheckboxVisibility(visibility: Int) {
        // Only stores the value; visible rows pick it up on their next bind.
        checkboxVisibility = visibility
    }
}
