package velvitro.reader.utils.fields.adapters;

import android.content.Context;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SpinnerItem;

/** The genders a patron can state when signing up. */
public class GenderSpinnerAdapter extends OptionSpinnerAdapter {

    public GenderSpinnerAdapter(Context context) {
        super(context);
        // The label doubles as the value, so the value is the text as shown.
        for (String gender : context.getResources().getStringArray(R.array.signup_genders)) add(new SpinnerItem(gender, gender));
    }
}
