package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.main.model.network.response.signup.SignUpSection.SignUpOption;

/** A searchable list under a hint, with an error line: the library list of the login screen and the choice fields of sign-up. */
public class TextInputLayoutWithSearchSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {

    /** Sign-up: an option was chosen (its value, its index in the list shown, its index among the options) or cleared. */
    public interface Listener {
        void onOptionSelected(String selectedValue, int selectVistibleIndex, int selectRealIndex);

        void onClear();
    }

    /** Login: an entry of the list was chosen (its name, its position and its value: the library's or the login option's id). */
    public interface LoginListener {
        void onLoginUrlReceived(String libName, int type, String url);
    }

    private final TextView hint;
    private final CustomSearchableSpinner spinner;
    private final TextView error;
    /**
     * Mirrors the adapter's items, so a spinner position indexes straight into it.
     */
    private final List<Object> entries = new ArrayList<>();
    private Listener listener;
    private LoginListener loginListener;

    public TextInputLayoutWithSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hint = new TextView(context);
        spinner = new CustomSearchableSpinner(context, null);
        error = new TextView(context);
        TextViewCompat.setTextAppearance(hint, android.R.style.TextAppearance_Small);
        error.setTextColor(Color.RED);
        error.setVisibility(GONE);
        spinner.setOnItemSelectedListener(this);
        addView(hint);
        addView(spinner);
        addView(error);
    }

    public void setTextInputHint(String text) {
        hint.setText(text);
    }

    /**
     * A null message hides the error line.
     */
    public void setError(CharSequence message) {
        error.setText(message);
        error.setVisibility(message == null ? GONE : VISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListenerLogin(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    private void show(List<?> items, String first, int selected) {
        entries.clear();
        // An entry given here takes index 0 and shifts the rest by one; this is why onItemSelected
        // reports position - 1 as the real index.
        if (first != null) entries.add(first);
        entries.addAll(items);
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Clamped into range: -1 selects the first entry; an index past the end selects the last.
        spinner.setSelection(Math.max(0, Math.min(selected, entries.size() - 1)), false);
    }

    public void setItems(List<SpinnerItem> items, int selected) {
        show(items, null, selected);
    }

    /** The options of a field, after an empty first entry that stands for no choice. */
    public void setOptions(List<SignUpOption> options, int selected) {
        show(options, "", selected);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object entry = entries.get(position);
        // setItems adds no first entry, so the position reported as type is the index in the given
        // list.
        if (entry instanceof SpinnerItem && loginListener != null) {
            loginListener.onLoginUrlReceived(((SpinnerItem) entry).getName(), position, ((SpinnerItem) entry).getValue());
        } else if (listener != null) {
            // The visible index counts the blank first entry; the real index is the option's index
            // in the list passed to setOptions.
            if (entry instanceof SignUpOption) {
                listener.onOptionSelected(((SignUpOption) entry).getValue(), position, position - 1);
            } else {
                // Reached for the blank first entry, meaning no choice; also reached for a
                // SpinnerItem when no login listener is set.
                listener.onClear();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
