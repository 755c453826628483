/*
 * A text view that acts as a day toggle: each click flips its selected state while it is
 * clickable, and DayOfWeekWidget reads that state back through isSelected.
 */
package velvitro.reader.settings.view.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.edutecarm.R;

public class DayToggleButton extends AppCompatTextView {

    public DayToggleButton(Context context) {
        super(context, null, R.style.StyleText_Body4);
        setupClickListener();
    }

    private void toggleSelection(View view) {
        if (view.isClickable()) {
            setSelected(!view.isSelected());
        }
    }

    private void setupClickListener() {
        setOnClickListener(this::toggleSelection);
    }

}
