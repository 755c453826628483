/*
 * Supplies two rows to a ListPopupWindow that is built anew on each showMenu call: the first adds
 * or edits the note depending on withoutNote, and the second deletes the annotation. The theme
 * passed in is kept so getView can colour each row's text, and the popup's background comes from
 * the same theme.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import es.velvitro.edutecarm.R;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;

// The actions on an annotation of the notes list (add or edit its note, delete it), shown as a small menu
public class FloatingMenuAnnotationsAdapter extends ArrayAdapter<String> {

    public interface OnMenuActionListener {
        void onAddNote();

        void onDeleteAnnotation();
    }

    private final Context context;
    private final OnMenuActionListener listener;
    /**
     * Kept from showMenu for row binding; null leaves the layout's colours.
     */
    private ReadingTheme theme;

    public FloatingMenuAnnotationsAdapter(Context context, OnMenuActionListener listener) {
        super(context, R.layout.list_item_row);
        this.context = context;
        this.listener = listener;
    }

    public void showMenu(View anchor, ReadingTheme theme, boolean withoutNote) {
        this.theme = theme;
        // Cleared first so repeated calls do not pile up rows; the click handler relies on exactly
        // two.
        clear();
        add(context.getString(withoutNote ? R.string.EREADER_ADD_NOTE : R.string.EREADER_EDIT_NOTE));
        add(context.getString(R.string.EREADER_DELETE_ANNOTATION));
        ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAdapter(this);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        // Fixed width from resources; ReaderViewActivity uses the same dimension to centre the
        // selection menu.
        popup.setContentWidth(context.getResources().getDimensionPixelSize(R.dimen.annotation_menu_width));
        if (theme != null) popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getBackgroundPopUpColor())));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // Row 0 is the add or edit note row, and any other position is delete.
            if (position == 0) listener.onAddNote();
            else listener.onDeleteAnnotation();
        });
        popup.show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        if (theme != null) view.setTextColor(Color.parseColor(theme.getBody1Color()));
        return view;
    }
}
