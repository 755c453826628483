/*
 * Lays out a label and a number in one row, with the number pushed to the end.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A label with its value at the end of the same row. */
public class TextViewWithValue extends LinearLayout {

    private final TextView label;
    private final TextView value;

    public TextViewWithValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        label = new TextView(context);
        value = new TextView(context);
        value.setGravity(Gravity.END);
        // Width 0 with weight 1 gives the label all the space the value leaves, so a long label
        // wraps instead of pushing the value out.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setValue(int count) {
        // Shown as plain decimal text.
        value.setText(String.valueOf(count));
    }
}
