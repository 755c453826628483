/*
 * Stacks a small title, read from the android:text XML attribute, above a medium-sized value set
 * from code.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** A small title over a value, e.g. the library's name on the login screen. */
public class TextViewWithTitle extends LinearLayout {

    private final TextView title;
    private final TextView value;

    public TextViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        value = new TextView(context);
        TextViewCompat.setTextAppearance(title, android.R.style.TextAppearance_Small);
        TextViewCompat.setTextAppearance(value, android.R.style.TextAppearance_Medium);
        if (attrs != null) {
            // Reads only android:text and recycles the TypedArray right after; without attributes
            // the title stays blank.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title.setText(a.getText(0));
            a.recycle();
        }
        addView(title);
        addView(value);
    }

    /**
     * Replaces only the value, since the title is fixed once the view is built.
     */
    public void setValueText(String text) {
        value.setText(text);
    }
}
