/*
 * Stacks a small title above a spinner in a vertical layout and forwards adapter, selection and
 * listener calls straight to the inner spinner.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.TextViewCompat;

/** A spinner under a small title (android:text). */
public class SpinnerWithTitle extends LinearLayout {

    private final TextView title;
    /**
     * Reached only through the forwarding methods below, so callers manage items and selection
     * here.
     */
    private final AppCompatSpinner spinner;

    public SpinnerWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        spinner = new AppCompatSpinner(context);
        TextViewCompat.setTextAppearance(title, android.R.style.TextAppearance_Small);
        if (attrs != null) {
            // The title comes from the android:text attribute in XML and stays empty when the view
            // is built without attributes; the TypedArray is recycled once read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title.setText(a.getText(0));
            a.recycle();
        }
        addView(title);
        addView(spinner);
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public SpinnerAdapter getAdapter() {
        return spinner.getAdapter();
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public void setTitleVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden title frees its space and the spinner moves
        // up.
        title.setVisibility(visible ? VISIBLE : GONE);
    }
}
