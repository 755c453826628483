package velvitro.reader.utils.fields.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SpinnerItem;

/** The choices of a sign-up field, after a "Select" prompt; each choice's value stands for itself unless given. */
public class OptionSpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    public OptionSpinnerAdapter(Context context, String[] values) {
        this(context);
        String[] labels = context.getResources().getStringArray(R.array.signup_identifier_types);
        for (String value : values) {
            // A numeric value takes its label from signup_identifier_types, e.g. "2" shows
            // labels[2]. Other values, and numbers outside the array, are shown as they are.
            int type = value.matches("\\d+") ? Integer.parseInt(value) : -1;
            add(new SpinnerItem(type >= 0 && type < labels.length ? labels[type] : value, value));
        }
    }

    protected OptionSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The prompt sits at position 0 with value "", so an untouched field yields "".
        add(new SpinnerItem(context.getString(R.string.REUSABLE_KEY_SELECT), ""));
    }

    /** Makes the choice of that value the field's default: it takes the prompt's place at the top. */
    public void selectValue(String value) {
        // Starts at 1 to skip position 0. The match is removed first, so getItem(0) is still the
        // prompt, or an earlier default, when it is removed. With no match nothing changes.
        for (int i = 1; i < getCount(); i++) {
            SpinnerItem item = getItem(i);
            if (item.getValue().equals(value)) {
                remove(item);
                remove(getItem(0));
                insert(item, 0);
                return;
            }
        }
    }
}
