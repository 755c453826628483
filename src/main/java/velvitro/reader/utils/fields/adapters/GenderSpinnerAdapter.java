package velvitro.reader.utils.fields.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import es.velvitro.edutecarm.R;

/** The gender options of the sign-up form. */
public class GenderSpinnerAdapter extends ArrayAdapter<CharSequence> {

    public GenderSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item, context.getResources().getTextArray(R.array.gender_options));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
