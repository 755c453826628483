/*
 * Builds a vertical column of tappable text rows, one per entry of the parallel TYPES and LABELS
 * arrays, and forwards a tap to the listener last set through setFloatingSearchType. Each row
 * captures its own prefix while the constructor's loop runs, so the click handler needs no index
 * lookup. The icon and colour it reports are the same for every row.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.velvitro.edutecarm.R;

/** The menu of search types (everything, title, author, subject); picking one tells the listener its facet prefix. */
public class SearchFilterTypeView extends LinearLayout {

    public interface OnSearchTypeListener {
        void onSearchTypeSelected(String filterType, String itemText, Drawable icon, String colorCode);
    }

    /**
     * Parallel to LABELS: the prefix at index i belongs to the label at i. The first prefix is
     * empty, so searching everything adds no prefix. Both arrays must keep the same length, since
     * the loop reads LABELS by TYPES' index.
     */
    private static final String[] TYPES = {"", "title:", "author:", "subject:"};
    private static final int[] LABELS = {R.string.SEARCH_TYPE_ALL, R.string.SEARCH_TYPE_TITLE, R.string.SEARCH_TYPE_AUTHOR,
            R.string.SEARCH_TYPE_SUBJECT};

    private OnSearchTypeListener listener;

    public SearchFilterTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < TYPES.length; i++) {
            TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_type, this, false);
            option.setText(LABELS[i]);
            String type = TYPES[i];
            option.setOnClickListener(v -> {
                if (listener != null) {
                    // Masks off the alpha byte and prints the remaining 24 bits as six hex digits,
                    // giving a string that Color.parseColor accepts.
                    String color = String.format("#%06X", ContextCompat.getColor(getContext(), R.color.search_type_icon) & 0xFFFFFF);
                    listener.onSearchTypeSelected(type, option.getText().toString(),
                            ContextCompat.getDrawable(getContext(), R.drawable.i_search_24), color);
                }
            });
            addView(option);
        }
    }

    public void setFloatingSearchType(OnSearchTypeListener listener) {
        this.listener = listener;
    }
}
