/*
 * Shows record tiles in a grid and tracks which tile positions are selected. The adapter and
 * holders read the view's shared `records` list, `selected` positions and mode flags, so every
 * change to them is followed by an adapter notify. Scrolling down to the bottom asks the caller
 * for the next page through `loadNextPage`, and `setRecords` ends that wait. In normal use a long
 * press enters selection mode, taps then toggle tiles, and the remove button reports the chosen
 * tiles. In single-choice mode a tap replaces the one selected position, and that position is kept
 * when the list is refreshed.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.commons.ui.binding.items.model.AuthorItem
import app.databinding2.ItemRecordAdapterBinding
import app.databinding2.RecyclerRecordsViewBinding
import es.velvitro.edutecarm.R
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel

/**
 * A grid of record tiles (records, authors or covers). A tap hands the tile to the click listener; when the
 * tiles are selectable, selection mode shows a button that hands the selected tiles' ids to the remove listener.
 * Scrolling to the end asks for the next page. In single-choice use ([setPreSelectableIndex]) a tap selects one tile.
 */
class RecyclerRecordsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = RecyclerRecordsViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val records = ArrayList<AuthorItem>()
    /**
     * Positions into `records`, not ids. Any change to `records` that shifts tiles has to clear or
     * rebuild this set.
     */
    private val selected = LinkedHashSet<Int>()
    private var selectable = true
    private var selectionMode = false
    private var singleChoice = false
    /**
     * Last page number requested. It is incremented before each request, so the first request
     * after `reset` asks for page 1.
     */
    private var page = 0
    /**
     * Blocks further page requests until `setRecords` or `reset` clears it. Without it, every
     * scroll event at the bottom would ask for the page again.
     */
    private var loading = false
    private var onItemClick: ((AuthorItem) -> Unit)? = null
    private var onRemoveSelected: ((List<String>) -> Unit)? = null
    private var onRemoveResources: ((List<Int>) -> Unit)? = null
    private var loadNextPage: ((Int, Int) -> Unit)? = null
    private val adapter = RecordsAdapter()

    init {
        binding.recordsList.layoutManager = GridLayoutManager(context, DEFAULT_SPAN)
        binding.recordsList.adapter = adapter
        binding.recordsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Acts only on downward scrolls, while no page is pending, and once the list
                // cannot scroll further down.
                if (dy <= 0 || loading || recyclerView.canScrollVertically(1)) return
                loading = true
                // Example: after `reset`, the first scroll to the end calls `loadNextPage(1, 20)`
                // and the next one calls `loadNextPage(2, 20)`.
                loadNextPage?.invoke(++page, PAGE_SIZE)
            }
        })
        binding.removeSelectedButton.setOnClickListener {
            // Sorting keeps the ids in tile order. The button does not clear the selection or
            // leave selection mode itself.
            val tiles = selected.sorted().map { records[it] }
            onRemoveSelected?.invoke(tiles.map { it.id })
            // Only ids that parse as integers reach this listener. For example, "42" passes and
            // "abc" is dropped.
            onRemoveResources?.invoke(tiles.mapNotNull { it.id.toIntOrNull() })
        }
    }

    /**
     * Leaves the view empty and at page 0, with taps acting as single choice.
     */
    fun initialize() {
        reset()
        singleChoice = true
    }

    /**
     * Relies on the `GridLayoutManager` set in `init`.
     */
    fun setSpanCount(spanCount: Int) {
        (binding.recordsList.layoutManager as GridLayoutManager).spanCount = spanCount
    }

    /** Shows [items]; [append] adds them after the tiles shown. */
    fun setRecords(items: List<AuthorItem>, append: Boolean) {
        if (!append) {
            records.clear()
            // In single choice the chosen position survives a refresh. Otherwise the old positions
            // would point at different tiles, so they are cleared.
            if (!singleChoice) selected.clear()
        }
        // New items start at the current size, so their positions are `offset + index`.
        val offset = records.size
        records.addAll(items)
        // Example: with 20 tiles shown and an appended page whose item 3 has `isSelected`,
        // position 23 becomes selected. A page is checked only while nothing is selected yet.
        if (singleChoice && selected.isEmpty()) items.indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let { selected.add(offset + it) }
        loading = false
        adapter.notifyDataSetChanged()
    }

    fun setIsTypeSelectable(isSelectable: Boolean) {
        selectable = isSelectable
        // Turning selectability off also drops the selection and hides the remove button.
        if (!isSelectable) disableSelectionMode()
    }

    fun reset() {
        page = 0
        loading = false
        clearRecords()
    }

    /**
     * Unlike `setRecords(…, false)`, this also clears a single-choice selection, and it leaves
     * `page` and `loading` as they are.
     */
    fun clearRecords() {
        records.clear()
        selected.clear()
        adapter.notifyDataSetChanged()
    }

    fun setOnItemClickResource(listener: ((AuthorItem) -> Unit)?) { onItemClick = listener }

    fun setOnClickRemoveSelected(listener: ((List<String>) -> Unit)?) { onRemoveSelected = listener }

    fun setOnClickRemoveResources(listener: ((List<Int>) -> Unit)?) { onRemoveResources = listener }

    fun setLoadNextPage(listener: ((Int, Int) -> Unit)?) { loadNextPage = listener }

    /**
     * Does nothing when tiles are not selectable. The full refresh makes every tile show its
     * circle.
     */
    fun enableSelectionMode() {
        if (!selectable) return
        selectionMode = true
        binding.removeSelectedButton.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    fun disableSelectionMode() {
        selectionMode = false
        selected.clear()
        binding.removeSelectedButton.visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    fun isEditing(): Boolean = selectionMode

    /**
     * Switches to single choice. A negative index leaves no tile selected.
     */
    fun setPreSelectableIndex(index: Int) {
        singleChoice = true
        selected.clear()
        if (index >= 0) selected.add(index)
        adapter.notifyDataSetChanged()
    }

    /** Positions of the selected tiles. */
    fun getSelectedRecords(): List<Int> = selected.sorted()

    /**
     * Single choice is checked before selection mode, so it wins when both are on.
     */
    private fun onTileClicked(position: Int) {
        when {
            singleChoice -> {
                selected.clear()
                selected.add(position)
                // A full refresh is needed because the previously chosen tile must also lose its
                // mark.
                adapter.notifyDataSetChanged()
            }
            selectionMode -> {
                // `remove` returns false when the position was not selected, and then it is added,
                // so each tap toggles.
                if (!selected.remove(position)) selected.add(position)
                adapter.notifyItemChanged(position)
            }
            else -> onItemClick?.invoke(records[position])
        }
    }

    private inner class RecordsAdapter : RecyclerView.Adapter<TileHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder = TileHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_record_adapter, parent, false)
        )

        override fun onBindViewHolder(holder: TileHolder, position: Int) = holder.bind(records[position], position)

        override fun getItemCount() = records.size
    }

    /**
     * Each holder keeps one `ItemRecordListViewModel` and rebinds it for whatever tile it shows.
     */
    private inner class TileHolder(private val tile: ItemRecordAdapterBinding) : RecyclerView.ViewHolder(tile.root) {
        private val viewModel = ItemRecordListViewModel()

        fun bind(item: AuthorItem, position: Int) {
            viewModel.bind(item, item.title.isEmpty(), item.format.isEmpty())
            tile.setViewModel(viewModel)
            // Applies the binding at once, so the tile shows the new record before it is drawn.
            tile.executePendingBindings()
            // The circle is shown in selection mode and in single choice.
            tile.selectedCircle.visibility = if (selectionMode || singleChoice) View.VISIBLE else View.GONE
            if (position in selected) tile.selectedCircle.select() else tile.selectedCircle.deselect()
            // Reads `adapterPosition` at tap time, because the bound position can be stale after
            // the list changes.
            itemView.setOnClickListener { onTileClicked(adapterPosition) }
            itemView.setOnLongClickListener {
                val at = adapterPosition
                // Only a selectable view that is not in single choice enters selection mode on a
                // long press. The pressed tile is then toggled in.
                if (!selectionMode && selectable && !singleChoice) enableSelectionMode()
                if (selectionMode) onTileClicked(at)
                // Returning true consumes the long press, so no ordinary click follows.
                true
            }
        }
    }

    companion object {
        const val DEFAULT_SPAN = 3
        const val PAGE_SIZE = 20
    }
}
