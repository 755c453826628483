/*
 * An ArrayAdapter over sort labels that checks the row at the stored selection; setSelection sets
 * the selection and listener and redraws, and tapping a row moves the selection, redraws the list
 * and reports the position.
 */
package velvitro.reader.search.view.searchResult.sort;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/** The sort orders of a results list as single-choice rows; picking one tells the listener. */
public class SortAdapter extends ArrayAdapter<String> {

    public interface OnSortListener {
        void onSortSelected(int position);
    }

    /**
     * Starts at 0, so the first row is checked until setSelection is called.
     */
    private int selection;
    private OnSortListener listener;

    public SortAdapter(Context context, int layout, String[] labels) {
        super(context, layout, android.R.id.text1, labels);
    }

    public void setSelection(int selection, OnSortListener listener) {
        this.selection = selection;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Only a CheckedTextView under text1 gets a check mark; a layout with a plain TextView
        // shows no selection.
        if (row.findViewById(android.R.id.text1) instanceof CheckedTextView) {
            ((CheckedTextView) row.findViewById(android.R.id.text1)).setChecked(position == selection);
        }
        // The click listener is set again on every call because rows are recycled and the position
        // changes with each bind.
        row.setOnClickListener(v -> {
            selection = position;
            notifyDataSetChanged();
            if (listener != null) listener.onSortSelected(position);
        });
        return row;
    }
}
