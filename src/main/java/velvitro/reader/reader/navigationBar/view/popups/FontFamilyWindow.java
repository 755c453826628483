/*
 * Shows a white popup list of font families and sends the tapped row to the presenter as the new
 * font family. Construction inflates the layout, binds the list, sets the adapter and sizes the
 * list so every row fits. showAtLocation marks the current family before showing. An ACTION_UP on
 * the list picks the row under the finger, passes it on through setFontFamily and dismisses the
 * window, which runs any dismiss listener the owner has set.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.BasePopUpWindow;

public class FontFamilyWindow extends BasePopUpWindow {

    @BindView(R.id.list_font_family)
    ListView mListView;

    private final PopUpPresenter listener;
    private FontFamilyAdapter fontFamilyAdapter;

    public FontFamilyWindow(Context context, PopUpPresenter listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_popup_font_family, null, false);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Elevation exists only from Lollipop; older versions draw a framed dialog background on
        // the root view to give the window an edge instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10.0f);
        } else {
            rootView.setBackgroundResource(android.R.drawable.dialog_holo_light_frame);
        }
        setTouchable(true);
        setFocusable(false);
        // The window takes no focus, but outside touches are delivered so a tap outside the window
        // can close it.
        setOutsideTouchable(true);

        fontFamilyAdapter = new FontFamilyAdapter(context);
        mListView.setAdapter(fontFamilyAdapter);
        mListView.setOnTouchListener((view, motionEvent) -> onListTouch(view, motionEvent));

        adjustListHeight(mListView);
    }

    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // pointToPosition gives -1 when the point lies on no row, such as the empty space
            // below the last row.
            int pos = mListView.pointToPosition((int) event.getX(), (int) event.getY());
            // A touch outside any row selects the first font family
            if (pos < 0) pos = 0;
            listener.setFontFamily(fontFamilyAdapter.getItem(pos));
            dismiss();
        }
        // Returning false leaves the event to the ListView, so its own touch handling still runs
        // after the selection is sent.
        return false;
    }

    private void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height; e.g.
            // three 48px rows with a 1px divider give 144 + 1 * 2 = 146px.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The family's numeric value is used as the list position, so it must match the adapter's
        // row order.
        mListView.setItemChecked(listener.getReaderState().fontFamily.getNumVal(), true);
        super.showAtLocation(parent, gravity, x, y);
    }

}
