/*
 * Shows holds as list rows and sends row actions out to callbacks that callers register through
 * the setters. onBindViewHolder passes each UiHold to a ViewHolder, and bind stores it in
 * itemView.tag. The click handlers read that tag back, so they always act on the item most
 * recently bound to the row. The field actionVisibility holds one visibility value that is applied
 * to every row's cover image each time a row is bound. Deletions and moves reported by the base
 * classes are turned into calls on the delete and pagination callbacks.
 */
package app.holds.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.ItemHoldBinding
import app.holds.model.UiHold
import es.velvitro.edutecarm.R
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader.utils.recycler.BaseAdapter
import velvitro.reader.utils.list.holder.BaseViewHolder
import velvitro.reader_kotlin.ui.holds.viewmodels.ItemHoldViewModel

class HoldsAdapter : BaseAdapter<HoldsAdapter.ViewHolder>(), PaginationRecyclerView.OnItemMovedListener {

    /**
     * Each callback is null until its setter is called, and every call site uses ?.invoke, so an
     * unset callback makes that action do nothing.
     */
    private var onItemClickListener: ((UiHold) -> Unit)? = null
    private var paginationListener: ((fromItem: Int, visibleItemsCount: Int) -> Unit)? = null
    private var onDeleteListener: ((List<UiHold>) -> Unit)? = null
    private var onCancelListener: ((UiHold) -> Unit)? = null

    private var onDetailListener: ((UiHold) -> Unit)? = null

    /**
     * Starts as GONE; setActionVisibility only stores the value, so rows already on screen pick it
     * up only when they are bound again.
     */
    private var actionVisibility = View.GONE


    override fun setActionVisibility(visibility: Int) {
        actionVisibility = visibility
    }

    fun scrollToItem(item: UiHold) {
        // Every stored item is cast to UiHold, so an item of any other type makes this throw a
        // ClassCastException.
        val items = getmItemsList()
            .map { it as UiHold }
        // If no item has the same id, indexOfFirst gives -1 and that value goes to scrollTo
        // unchanged.
        scrollTo(items.indexOfFirst { it.id!! == item.id!! })
    }

    override fun onItemsDeleted(deletedItems: List<Any?>) {
        onDeleteListener?.invoke(deletedItems.map { it as UiHold })
    }

    override fun onItemsChanged(exportAnnotation: List<Any?>) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItem(position) != null) {
            val item = getItem(position) as UiHold
            // The tag holds the last bound item and data-class equality compares every field, so a
            // row whose item is unchanged is not bound again; its visibility is still refreshed on
            // each call.
            if (holder.itemView.tag != item) {
                holder.bind(item)
            }
            holder.setActionVisibility(actionVisibility)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(ItemHoldBinding.inflate(inflater, parent, false))
    }

    override fun onItemClick(v: View?) {
        // Expects the clicked view to carry the UiHold tag that bind put there.
        this.onItemClickListener?.invoke(v?.tag as UiHold)
    }

    inner class ViewHolder(private val binding: ItemHoldBinding) :
        BaseViewHolder(binding.root) {
        /**
         * Each holder keeps one view model and reuses it for every item it binds.
         */
        private val itemViewModel = ItemHoldViewModel()

        init {
            itemView.setOnLongClickListener {
                this@HoldsAdapter.onLongClickItem(this.itemView, R.plurals.STRING_PLURAL_TITLE)
                // Returning true consumes the long press, so no normal click follows it.
                return@setOnLongClickListener true
            }
            itemView.setOnClickListener { view ->
                this@HoldsAdapter.onClickItem(view, R.plurals.STRING_PLURAL_TITLE)
            }
        }

        override fun setActionVisibility(visibility: Int) {
            binding.coverImage.visibility = visibility
        }

        override fun isActionSelected(): Boolean {
            return binding.thumbnail.isSelected
        }

        override fun showActions() {
            binding.thumbnail.show()
        }

        override fun hideActions() {
            binding.thumbnail.hide()
        }

        override fun resetActions() {
            binding.thumbnail.reset()
        }

        override fun collapseActions() {
            binding.thumbnail.hide()
        }

        init {
            binding.thumbnail.setOnClickListener {
                // Tapping the thumbnail acts like a long press on the whole row.
                this@HoldsAdapter.onLongClickItem(this.itemView, R.plurals.STRING_PLURAL_TITLE)
            }
            binding.coverImage.setOnClickListener {
                // The cover image and the action button read the row's current tag, so they send
                // the cancel and detail callbacks the item bound last.
                getOnCancelListener()?.invoke(itemView.tag as UiHold)
            }
            binding.actionButton.setOnClickListener {
                getOnDetailListener()?.invoke(itemView.tag as UiHold)
            }
        }

        fun bind(item: UiHold) {
            itemView.tag = item
            binding.viewModel = itemViewModel
            itemViewModel.bind(item)
        }
    }

    /**
     * The lock on the adapter instance keeps concurrent updateHistory calls from running
     * updateItems at the same time.
     */
    @Synchronized
    fun updateHistory(index: Int, historyList: List<UiHold>) {
        updateItems(index, historyList)
    }

    fun setOnPaginationListener(listener: ((fromItem: Int, visibleItemsCount: Int) -> Unit)?) {
        this.paginationListener = listener
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        this.paginationListener?.invoke(toPosition, fromPosition)
    }

    fun setOnDetailListener(listener: ((UiHold) -> Unit)?) {
        this.onDetailListener = listener
    }

    fun getOnDetailListener(): ((UiHold) -> Unit)? {
        return this.onDetailListener
    }

    fun setOnCancelListener(listener: ((UiHold) -> Unit)?) {
        this.onCancelListener = listener
    }

    fun getOnCancelListener(): ((UiHold) -> Unit)? {
        return this.onCancelListener
    }

    fun setOnDeleteListener(listener: ((List<UiHold>) -> Unit)?) {
        this.onDeleteListener = listener
    }

    fun setOnItemClickListener(listener: ((UiHold) -> Unit)?) {
        this.onItemClickListener = listener
    }

}
