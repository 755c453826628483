/*
 * Adapts a list of purchase suggestions for a RecyclerView. It keeps its own copy of the items,
 * which `setItems` replaces and `removeItem` shrinks by matching on suggestion id. Each view
 * holder owns one item view model that it rebinds to whatever suggestion it currently shows.
 * Clicks on a row are forwarded to the listener set through `setOnItemClick`.
 */
package app.purchase.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPurchaseSuggestionBinding
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel
import purchase.suggestion.model.UiPurchaseSuggestion

class PurchaseSuggestionsAdapter : RecyclerView.Adapter<PurchaseSuggestionsAdapter.PurchaseSuggestionViewHolder>() {
    private val _items = ArrayList<UiPurchaseSuggestion>()
    var _onItemClick: ((UiPurchaseSuggestion) -> Unit)? = null

    fun setOnItemClick(listener: (UiPurchaseSuggestion) -> Unit) {
        _onItemClick = listener
    }

    fun setItems(items : List<UiPurchaseSuggestion>) {
        val previousCount = _items.size
        // Covers both the old and the new range of rows.
        val itemCount = if (previousCount < items.size) items.size else previousCount
        _items.clear()
        _items.addAll(items)
        notifyItemRangeChanged(0, itemCount)
    }

    fun removeItem(itemRemoved: UiPurchaseSuggestion) {
        // Matching is by `suggestionId`, not object equality; only the first match is removed, and
        // an unknown id changes nothing.
        _items.firstOrNull { it.suggestionId == itemRemoved.suggestionId }?.let {
            // The index is taken before removal so the notification reports the row's old
            // position.
            val indexItem = _items.indexOf(it)
            _items.remove(it)
            notifyItemRemoved(indexItem)
        }
    }

    override fun getItemCount(): Int = _items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseSuggestionViewHolder {
        val binding = ItemPurchaseSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseSuggestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PurchaseSuggestionViewHolder, position: Int) {
        holder.bind(_items[position])
    }

    inner class PurchaseSuggestionViewHolder(private val binding: ItemPurchaseSuggestionBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * There is one view model per holder, reused each time the holder is recycled for another
         * item.
         */
        private val viewModel = ItemPurchaseSuggestionViewModel()

        init {
            binding.container.setOnClickListener {
                // The position is read when the click happens, so the listener receives the item
                // the row shows now, even after earlier rows have moved.
                _onItemClick?.invoke(_items[adapterPosition])
            }
        }

        fun bind(itemData: UiPurchaseSuggestion) {
            // Storing the item as the view's tag lets code that holds only the view get its data
            // back.
            itemView.tag = itemData
            binding.viewModel = viewModel
            viewModel.bind(itemData)
        }
    }

}
