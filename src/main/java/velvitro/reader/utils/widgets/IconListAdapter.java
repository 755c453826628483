/*
 * Lists text options in the platform's dialog item layout and puts a drawable at the start of each
 * row's text.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** A dialog list of options, each with its icon at the start. */
public class IconListAdapter extends ArrayAdapter<String> {

    /**
     * Drawable resource ids, paired with the items by position, so there must be one for every
     * item.
     */
    private final List<Integer> icons;

    public IconListAdapter(Context context, List<String> items, List<Integer> icons) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, items);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        // The icon goes in the start slot, so it switches sides in right-to-left layouts; the 0s
        // leave the other slots empty.
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(icons.get(position), 0, 0, 0);
        // 16 dp converted to pixels: at density 2.0 the gap is 32 px.
        text.setCompoundDrawablePadding((int) (16 * getContext().getResources().getDisplayMetrics().density));
        return view;
    }
}
