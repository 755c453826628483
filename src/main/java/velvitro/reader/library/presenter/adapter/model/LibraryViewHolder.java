package velvitro.reader.library.presenter.adapter.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.library.domain.book.BookRecord;

/** A row of the bookshelf: its view carries the loan it shows as its tag. */
public abstract class LibraryViewHolder extends RecyclerView.ViewHolder {

    protected LibraryViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(BookRecord record) {
        itemView.setTag(record);
    }

    /**
     * Returns whatever bind stored as the tag, and null before the first bind.
     */
    public BookRecord getRecord() {
        return (BookRecord) itemView.getTag();
    }
}
