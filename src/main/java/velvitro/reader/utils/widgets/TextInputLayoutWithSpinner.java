/*
 * Stacks a hint, a spinner and a red error line, and reports each selection to a Listener as a
 * string value plus its position. The adapter comes from outside, and this view is its own
 * item-selected listener, turning the chosen item into a value. The error line shows only while a
 * non-null message is set.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.TextViewCompat;

/** A spinner of a form field under its hint, with an error line; it reports the value of the chosen item. */
public class TextInputLayoutWithSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {

    public interface Listener {
        void onSpinnerOptionSelected(String selectedValue, int position);
    }

    private final TextView hint;
    private final AppCompatSpinner spinner;
    private final TextView error;
    private Listener listener;

    public TextInputLayoutWithSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hint = new TextView(context);
        spinner = new AppCompatSpinner(context);
        error = new TextView(context);
        TextViewCompat.setTextAppearance(hint, android.R.style.TextAppearance_Small);
        error.setTextColor(Color.RED);
        error.setVisibility(GONE);
        spinner.setOnItemSelectedListener(this);
        addView(hint);
        addView(spinner);
        addView(error);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setTextInputHint(String text) {
        hint.setText(text);
    }

    public CharSequence getError() {
        // Returns null whenever the line is hidden, as after setError(null), so callers can test
        // for an error with a null check.
        return error.getVisibility() == VISIBLE ? error.getText() : null;
    }

    public void setError(CharSequence message) {
        error.setText(message);
        // An empty message still shows the line, just with no text.
        error.setVisibility(message == null ? GONE : VISIBLE);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (listener != null) {
            // A SpinnerItem gives its value and any other item gives its toString, so an adapter
            // of plain strings reports the string itself.
            listener.onSpinnerOptionSelected(item instanceof SpinnerItem ? ((SpinnerItem) item).getValue() : String.valueOf(item), position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
