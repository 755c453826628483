/*
 * Keeps its own list of followed authors for a RecyclerView and changes it in three ways: whole
 * replacement, add and remove. Add and remove match authors by id and notify only the affected
 * row. Each bind gives the holder's view model the author and its position, and sets a click
 * listener carrying that author.
 */
package app.presentation.ui.authors.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFollowedAuthorBinding
import core.shared.ui.authors.model.AuthorUi
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel

/** The authors the patron follows, as coloured cards; a tap hands the author to the click listener. */
class FollowedAuthorsAdapter : RecyclerView.Adapter<FollowedAuthorsAdapter.AuthorHolder>() {

    private val authors = ArrayList<AuthorUi>()
    private var onAuthorClick: ((AuthorUi) -> Unit)? = null

    fun setOnAuthorClick(listener: ((AuthorUi) -> Unit)?) {
        onAuthorClick = listener
    }

    /**
     * Returns a copy, so callers can't change the adapter's list through it, and later edits don't
     * show in it.
     */
    fun getAuthors(): List<AuthorUi> = authors.toList()

    fun replaceAuthors(list: List<AuthorUi>) {
        authors.clear()
        authors.addAll(list)
        notifyDataSetChanged()
    }

    fun addAuthor(author: AuthorUi) {
        // An author already present by id is ignored, so the same author never appears twice.
        if (authors.any { it.id == author.id }) return
        authors.add(author)
        notifyItemInserted(authors.size - 1)
    }

    fun removeAuthor(author: AuthorUi) {
        // Matches by id, so a different instance of the same author still removes it; an unknown
        // author changes nothing.
        val index = authors.indexOfFirst { it.id == author.id }
        if (index < 0) return
        authors.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AuthorHolder(ItemFollowedAuthorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AuthorHolder, position: Int) = holder.bind(authors[position], position)

    override fun getItemCount() = authors.size

    inner class AuthorHolder(private val binding: ItemFollowedAuthorBinding) : RecyclerView.ViewHolder(binding.root) {
        private val viewModel = ItemFollowedAuthorViewModel()

        fun bind(author: AuthorUi, position: Int) {
            viewModel.bind(author, position)
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
            // Set on each bind so the listener carries the author now in this recycled holder.
            itemView.setOnClickListener { onAuthorClick?.invoke(author) }
        }
    }
}
