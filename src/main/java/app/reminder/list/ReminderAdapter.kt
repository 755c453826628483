/*
 * Binds Reminder objects into swipeable list rows and forwards base-adapter events (clicks, moves,
 * deletes) and switch toggles to listeners that the owner sets. Each row shows the formatted time
 * and the title, with weekday names added for repeating reminders. In selection mode a row's
 * selected state mirrors the reminder's enabled flag; outside it, each bind clears that flag. One
 * item view model is shared by every row's binding and is rebound on each bindReminder call.
 */
package app.reminder.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.ReminderItemBinding
import app.reminder.model.Reminder
import app.utils.DeviceUtils
import es.velvitro.edutecarm.R
import velvitro.reader.settings.view.widget.DayOfWeekWidget
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader.utils.list.BaseSwipeAdapter
import velvitro.reader.utils.list.holder.BaseViewHolder
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemViewModel

class ReminderAdapter : BaseSwipeAdapter<ReminderAdapter.ItemViewHolder>(), PaginationRecyclerView.Listener {
    /**
     * The base adapter stores this through setSelectedPosition, and every bound row receives it
     * through onSwipeState.
     */
    private var selectedPosition = 0
    private var itemClickListener: ((Reminder) -> Unit)? = null
    var itemSelectedListener: ((Reminder) -> Unit)? = null
    private var moveListener: ((Int, Int) -> Unit)? = null
    private var deleteListener: ((List<Reminder>) -> Unit)? = null
    /**
     * One instance serves all holders, so whatever it exposes reflects the item that was bound
     * most recently.
     */
    private val viewModel = ReminderItemViewModel()
    var isSelectionMode = false
        private set
    private var pendingSelection = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ReminderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onItemsDeleted(deletedItems: List<Any>) {
        // Each deleted element is cast to Reminder, so any non-Reminder element throws
        // ClassCastException before the listener runs.
        deleteListener?.invoke(deletedItems.map { it as Reminder })
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // The listener receives the destination first and the source second, the reverse of this
        // method's parameter order.
        moveListener?.invoke(toPosition, fromPosition)
    }

    override fun onItemsLoaded(list: List<Any>) {}
    override fun onItemClicked(view: View?) {
        // The Reminder comes from the row tag set in bindReminder; a null view or an untagged view
        // makes the cast throw.
        itemClickListener?.invoke(view?.tag as Reminder)
    }

    fun refresh() {
        refreshItems()
    }

    /**
     * Synchronizing on the adapter means concurrent callers add their batches one at a time.
     */
    @Synchronized
    fun setItems(position: Int, items: List<Reminder>) {
        addItems(position, items)
    }

    fun setMoveListener(moveListener: ((Int, Int) -> Unit)?) {
        this.moveListener = moveListener
    }

    fun setDeleteListener(deleteListener: ((List<Reminder>) -> Unit)?) {
        this.deleteListener = deleteListener
    }

    fun setItemClickListener(itemClickListener: ((Reminder) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    fun setSelectionMode(enabled: Boolean) {
        isSelectionMode = enabled
        if (!enabled && pendingSelection) {
            pendingSelection = false
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A position with no item leaves the holder untouched, so it keeps whatever it showed
        // before.
        if (getItem(position) != null) {
            val item = getItem(position) as Reminder
            holder.bindReminder(item)
            if (isSelectionMode) {
                holder.itemView.isSelected = item.enabled
            } else {
                // Clearing enabled on every bind outside selection mode means earlier selections
                // are dropped as rows are rebound.
                item.enabled = false
            }
            holder.onSwipeState(selectedPosition)
        }
    }

    inner class ItemViewHolder(private val binding: ReminderItemBinding) : BaseViewHolder(binding.root) {
        override val isChecked: Boolean
            get() = binding.selectionView.isSelected

        init {
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same gesture.
            itemView.setOnLongClickListener {
                handleLongClick(itemView, R.plurals.STRING_PLURAL_TITLE)
                true
            }
            itemView.setOnClickListener { handleClick(it, R.plurals.STRING_PLURAL_TITLE) }
        }

        override fun unbind() {
            // This calls the adapter's setSelectionMode, so unbinding any single row turns
            // selection mode off for the whole list.
            setSelectionMode(false)
            binding.motionLayout.transitionToStart()
            binding.selectionView.resetState()
            binding.selectionView.visibility = View.GONE
        }

        override fun onSelectionStart() {
            binding.motionLayout.transitionToEnd()
            binding.selectionView.showUnselected()
        }

        override fun onSelectionEnd() {
            binding.motionLayout.transitionToEnd()
            binding.selectionView.showSelected()
        }

        override fun onSelectionCancel() {
            binding.selectionView.showUnselected()
        }

        fun bindReminder(item: Reminder) {
            itemView.tag = item
            binding.viewModel = viewModel
            binding.selectionView.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            binding.timeText.text = DeviceUtils.formatTime(item.timestamp)
            binding.titleText.text = item.title
            // Repeating reminders show their weekdays after the title
            if (item.repeat.isNotEmpty()) {
                // For example, a title "Read" with a non-empty repeat becomes "Read - " followed
                // by the day names; an empty title shows only the day names.
                binding.titleText.text = (if (item.title.isEmpty()) DayOfWeekWidget.toDayNames(item.repeat) else item.title + " - " + DayOfWeekWidget.toDayNames(item.repeat))
            }
            // The old listener is removed first, so setting isChecked for a recycled row neither
            // writes into a previous item nor calls itemSelectedListener.
            binding.reminderSwitch.setOnCheckedChangeListener(null)
            binding.reminderSwitch.isChecked = item.checked
            binding.reminderSwitch.setOnCheckedChangeListener { _, _ ->
                item.checked = binding.reminderSwitch.isChecked
                itemSelectedListener?.invoke(item)
            }
            viewModel.bind(item)
        }

        fun onSwipeState(position: Int) {}
    }
}
