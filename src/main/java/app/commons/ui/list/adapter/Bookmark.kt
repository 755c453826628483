/*
 * Holds the notification rows and turns touches into callbacks. addItems and removeAllItems fill
 * the list. Each holder's listeners send a touch either to the open and delete callbacks or to the
 * selection logic, depending on selectionMode. Selection lives in two places that are kept in
 * step: the selected set of ids, which bind reads to draw the circle, and the isSelected flag on
 * each UiNotification. setSelectionMode, selectAll, toggle and removeAllItems change that state,
 * and each of them redraws rows afterwards.
 */
package app.commons.ui.list.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.utils.formatDate
import app.databinding2.NotificationListItemLayoutBinding
import app.notification.domain.UiNotification
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView

/**
 * The notifications list. A tap opens a notification, a long press asks to delete it; in selection mode
 * taps select rows and a long press deletes the selected ones. Scrolling to the end asks for the next page.
 */
class Bookmark : RecyclerView.Adapter<Bookmark.NotificationHolder>(), PaginationRecyclerView.Listener {

    private val items = ArrayList<UiNotification>()
    /**
     * Keyed by id, so bind shows a row as selected whenever its id is in this set, even for a new
     * object that has the same id.
     */
    private val selected = LinkedHashSet<String>()
    private var selectionMode = false
    private var onPageChange: ((Int, Int) -> Unit)? = null
    private var onItemClick: ((UiNotification?) -> Unit)? = null
    private var onItemLongClick: ((UiNotification) -> Unit)? = null
    private var onDeleteSelected: ((List<UiNotification>) -> Unit)? = null
    private var onDialogDismiss: (() -> Unit)? = null
    private var onSelectableChange: ((Boolean) -> Unit)? = null

    fun setOnPageChangeListener(listener: ((Int, Int) -> Unit)?) { onPageChange = listener }
    fun setOnItemClickListener(listener: ((UiNotification?) -> Unit)?) { onItemClick = listener }
    fun setOnItemLongClickListener(listener: ((UiNotification) -> Unit)?) { onItemLongClick = listener }
    fun setOnDeleteSelectedListener(listener: ((List<UiNotification>) -> Unit)?) { onDeleteSelected = listener }
    fun setOnDialogDismissListener(listener: (() -> Unit)?) { onDialogDismiss = listener }
    fun setOnSelectableChangeListener(listener: ((Boolean) -> Unit)?) { onSelectableChange = listener }

    fun itemCount(): Int = items.size

    /**
     * Returns a new list, so callers cannot add or remove the adapter's rows, but the
     * UiNotification objects inside it are shared.
     */
    fun getItems(): List<UiNotification> = items.toList()

    /** Rows from [offset] on; offset 0 replaces the list. */
    fun addItems(offset: Int, list: List<UiNotification>) {
        // Only 0 is special. Any other offset appends at the end, whatever its value.
        if (offset == 0) items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeAllItems() {
        items.clear()
        selected.clear()
        notifyDataSetChanged()
    }

    fun setSelectionMode(enabled: Boolean) {
        // Returning when nothing changes keeps the dismiss callback from firing twice.
        if (selectionMode == enabled) return
        selectionMode = enabled
        // Leaving the mode drops the selection before the redraw, so no row keeps a filled circle.
        // The dismiss callback runs last, after the rows show their plain state.
        if (!enabled) clearSelection()
        notifyDataSetChanged()
        if (!enabled) onDialogDismiss?.invoke()
    }

    /** Selects every row ([all]) or none. */
    fun selectAll(all: Boolean) {
        // Starts from an empty selection. With all true, every row gets its flag set and its id
        // added, so the callback receives exactly the value passed in.
        clearSelection()
        if (all) items.forEach { it.isSelected = true; selected.add(it.id) }
        notifyDataSetChanged()
        onSelectableChange?.invoke(all)
    }

    private fun clearSelection() {
        items.forEach { it.isSelected = false }
        selected.clear()
    }

    /**
     * Hiding ends selection mode, which clears the selection and calls the dismiss callback.
     * Showing changes nothing.
     */
    fun onHiddenChanged(hidden: Boolean) {
        if (hidden) setSelectionMode(false)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Passes toPosition and the default page size to the page-change listener.
        onPageChange?.invoke(toPosition, PaginationRecyclerView.DEFAULT_PAGE_SIZE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotificationHolder(NotificationListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    /**
     * remove returns true when the id was selected, so the flag becomes its negation. A selected
     * row is deselected; an unselected one gets flag true and its id added. The callback then
     * reports whether every row is selected: 3 of 3 gives true, 2 of 3 gives false.
     */
    private fun toggle(item: UiNotification) {
        item.isSelected = !selected.remove(item.id)
        if (item.isSelected) selected.add(item.id)
        notifyItemChanged(items.indexOf(item))
        onSelectableChange?.invoke(selected.size == items.size)
    }

    inner class NotificationHolder(private val binding: NotificationListItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UiNotification) {
            binding.titleText.text = item.title
            // Unread rows get a bold title and a visible mark. INVISIBLE keeps the mark's space,
            // so the row layout does not shift when it hides.
            binding.titleText.setTypeface(null, if (item.isRead) Typeface.NORMAL else Typeface.BOLD)
            binding.messageText.text = item.message
            // A date of 0 or less shows empty text.
            binding.dateText.text = if (item.date > 0) item.date.formatDate() else ""
            binding.unreadMark.visibility = if (item.isRead) View.INVISIBLE else View.VISIBLE
            binding.selectableCircle.visibility = if (selectionMode) View.VISIBLE else View.GONE
            if (item.id in selected) binding.selectableCircle.select() else binding.selectableCircle.deselect()
            // Listeners are set again on every bind because holders are reused for other rows and
            // these lambdas capture this row's item.
            itemView.setOnClickListener {
                if (selectionMode) toggle(item) else {
                    // Outside selection mode, a tap marks the row read and redraws it before the
                    // open callback runs.
                    item.isRead = true
                    notifyItemChanged(adapterPosition)
                    onItemClick?.invoke(item)
                }
            }
            itemView.setOnLongClickListener {
                // In selection mode, a long press with nothing selected does nothing. The filter
                // passes the selected rows in list order. Returning true consumes the press, so no
                // tap follows it.
                when {
                    !selectionMode -> onItemLongClick?.invoke(item)
                    selected.isNotEmpty() -> onDeleteSelected?.invoke(items.filter { it.id in selected })
                }
                true
            }
        }
    }
}
