package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A form field whose value is picked from a list that the user can filter by typing. */
public class TextInputLayoutWithSearchSpinner extends LinearLayout {

    /** The sign-up form's listener: the value picked, its index among the shown and among all options. */
    public interface Listener {
        void onOptionSelected(String selectedValue, int selectVisibleIndex, int selectRealIndex);
    }

    /** The login screen's listener: the library picked, its index and its value (empty for the placeholder). */
    public interface LoginListener {
        void onLoginUrlReceived(String libName, int type, String url);
    }

    private final TextView hint;
    private final AutoCompleteTextView input;
    private final TextView error;
    private final List<SpinnerItem> items = new ArrayList<>();
    private Listener listener;
    private LoginListener loginListener;

    public TextInputLayoutWithSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hint = new TextView(context);
        input = new AutoCompleteTextView(context);
        input.setThreshold(0);
        input.setSingleLine(true);
        input.setOnClickListener(v -> input.showDropDown());
        error = new TextView(context);
        error.setTextColor(0xFFD32F2F);
        error.setVisibility(GONE);
        addView(hint);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(error);
        input.setOnItemClickListener((parent, view, position, id) -> {
            SpinnerItem picked = (SpinnerItem) parent.getItemAtPosition(position);
            int realIndex = items.indexOf(picked);
            setError(null);
            if (listener != null) {
                listener.onOptionSelected(picked.getValue(), position, realIndex);
            }
            if (loginListener != null) {
                loginListener.onLoginUrlReceived(picked.getName(), realIndex, picked.getValue());
            }
        });
    }

    /** Shows the options and writes the one at {@code selected} in the field. */
    public void setItems(List<SpinnerItem> options, int selected) {
        items.clear();
        items.addAll(options);
        input.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, items));
        if (selected >= 0 && selected < items.size()) {
            input.setText(items.get(selected).getName(), false);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListenerLogin(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setTextInputHint(String text) {
        hint.setText(text);
    }

    public void setError(CharSequence text) {
        error.setText(text);
        error.setVisibility(text == null ? GONE : VISIBLE);
    }
}
