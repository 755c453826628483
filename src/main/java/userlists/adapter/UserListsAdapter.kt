/*
 * Shows user lists in a RecyclerView, each row with a list header and its records, and passes row,
 * record and add-button clicks to callbacks the owner sets. The adapter owns the items list, and
 * each mutating method changes it and then sends the matching notify call. Lists are found by id
 * for upsert, record add and remove, and delete by id, while removeUserList matches by equals.
 * Edit mode is stored here and read only at bind time, so rows already on screen keep the old mode
 * until they are rebound.
 */
package userlists.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemUserListBinding
import es.velvitro.edutecarm.R
import app.presentation.mappers.toListItemUi
import app.presentation.ui.lists.models.UserListUi
import app.commons.ui.binding.items.model.AuthorItem
import kotlin.math.max
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel

class UserListsAdapter : RecyclerView.Adapter<UserListsAdapter.UserListViewHolder>(), PaginationRecyclerView.OnItemMoveListener {
    private val items = ArrayList<UserListUi>()
    private var editMode = false
    var onUserListClick: ((UserListUi) -> Unit)? = null
    var onResourceClick: ((AuthorItem) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null
    private var onItemMoved: ((Int, Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemUserListBinding.inflate(inflater, parent, false)
        return UserListViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: UserListViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun onItemMoved(
        fromPosition: Int,
        toPosition: Int
    ) {
        // Drag moves go to the listener set by setOnItemMovedListener. Nothing in the adapter
        // reorders items itself.
        onItemMoved?.invoke(toPosition, fromPosition)
    }

    private fun onItemClicked(holder: UserListViewHolder, view: View) {
        // adapterPosition is read at click time rather than captured at bind, so it reflects
        // inserts and removals made since binding.
        onUserListClick?.invoke(items[holder.adapterPosition])
    }

    private fun onItemSecondaryClicked(holder: UserListViewHolder, view: View) {
        onUserListClick?.invoke(items[holder.adapterPosition])
    }

    private fun onAddClicked(view: View) {
        onAddClick?.invoke()
    }

    /**
     * Adds new user lists to the current items and notifies the adapter
     */
    fun addItems(items: List<UserListUi>) {
        // The index is recorded before addAll, so it points at the first new item. With 3 existing
        // lists and 2 added, rows 3 and 4 are announced.
        val insertionIndex = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(insertionIndex, items.size)
    }

    /**
     * Adds an item on the list and updates the adapter
     */
    fun addItemToList(position: Int, userListItem: ListDeleteResult) {
        // position is compared with each list's id, not used as an index. If no list has that id,
        // nothing changes.
        val currentUserLists = items.firstOrNull() { it.id == position }
        currentUserLists?.also {
            val updateItemPosition = items.indexOf(it)
            // records is rebuilt with the mapped result appended. A null records stays null, so
            // nothing is added to it.
            it.records = it.records?.plus(userListItem.toListItemUi())
            notifyItemChanged(updateItemPosition)
        }
    }

    /**
     * Removes an item on the list and updates the adapter
     */
    fun removeItemFromList(position: Int, userListItem: ListDeleteResult) {
        val currentUserLists = items.firstOrNull() { it.id == position }
        currentUserLists?.also {
            val updateItemPosition = items.indexOf(it)
            // minus drops the first element equal to the mapped result, so removal depends on that
            // item's equality with the stored one.
            it.records = it.records?.minus(userListItem.toListItemUi())
            notifyItemChanged(updateItemPosition)
        }
    }

    /**
     * Replaces the user list with the same id, or adds it when there is none
     */
    fun upsertUserList(userListsUi: UserListUi) {
        val updatedUserListIndex = items.firstOrNull { it.id == userListsUi.id }
        if (updatedUserListIndex == null) {
            items.add(userListsUi)
            // New lists go to the end, so their index after the add is size - 1.
            notifyItemInserted(items.size - 1)
        } else {
            val index = items.indexOf(updatedUserListIndex)
            items[index] = userListsUi
            notifyItemChanged(index)
        }
    }

    /**
     * Removes a user list and notifies the adapter
     */
    fun removeUserList(it: UserListUi) {
        // The index must be taken before remove, because afterwards the item is gone and indexOf
        // would return -1.
        val index = items.indexOf(it)
        items.remove(it)
        notifyItemRemoved(index)
    }

    /**
     * Removes a user list from the collection
     */
    fun removeUserListById(id: Int) {
        items.firstOrNull { it.id == id }?.let { removeUserList(it) }
    }

    /**
     * Replace all of the items
     */
    fun replaceItems(items: List<UserListUi>) {
        val itemCount = max(items.size, this.items.size)
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Sets the on item moved listener
     */
    fun setOnItemMovedListener(listener: ((Int, Int) -> Unit)?) {
        onItemMoved = listener
    }

    /**
     * Set edit mode status
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**
     * User list view holder
     */
    inner class UserListViewHolder(private val binding: ItemUserListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemUserListViewModel()

        /**
         * Listeners are set once per holder and look up the item at click time, so a recycled
         * holder needs no rewiring.
         */
        init {
            binding.userListHeader.setOnClickListener { onItemClicked(this, it) }
            binding.navigateImage.setOnClickListener { onItemSecondaryClicked(this, it) }
            binding.recordsView.setOnItemClickResource { onResourceClick?.invoke(it) }
            binding.emptyListsBinding.addResourceButton.setOnClickListener {
                onAddClicked(it)
            }
        }

        /**
         * Perform data binding
         */
        fun bind(item: UserListUi) {
            // The label is the STRING_NAVIGATE_TO_LABEL format filled with the list name, passed
            // along with the current edit mode.
            viewModel.bind(
                item,
                String.format(itemView.context.getString(R.string.STRING_NAVIGATE_TO_LABEL), item.name),
                editMode
            )
            val itemsSize = item.records
            // Button visibility is changed only when records are null or empty, and the button is
            // shown only for the user's own list.
            if (itemsSize.isNullOrEmpty()) {
                when {
                    item.isOwnList -> {
                        binding.emptyListsBinding.addResourceButton.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.emptyListsBinding.addResourceButton.visibility = View.GONE
                    }
                }
            }
            // The view model is attached after its state is set, so the binding reads this item's
            // values.
            binding.setViewModel(viewModel)
        }
    }

}
