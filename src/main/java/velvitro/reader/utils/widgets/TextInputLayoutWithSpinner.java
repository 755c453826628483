package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/** A form field whose value is chosen from a spinner, with the hint and error of a text field. */
public class TextInputLayoutWithSpinner extends LinearLayout {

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
        error.setTextColor(0xFFD32F2F);
        error.setVisibility(GONE);
        addView(hint);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(error);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    Object item = parent.getItemAtPosition(position);
                    listener.onSpinnerOptionSelected(item == null ? null : item.toString(), position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (listener != null) {
                    listener.onSpinnerOptionSelected(null, AdapterView.INVALID_POSITION);
                }
            }
        });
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
        return error.getVisibility() == VISIBLE ? error.getText() : null;
    }

    public void setError(CharSequence text) {
        error.setText(text);
        error.setVisibility(text == null ? GONE : VISIBLE);
    }
}
