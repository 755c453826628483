package velvitro.reader.utils.fields.adapters;

import android.content.Context;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SpinnerItem;

/** The library centres a patron can sign up at (their number as the value, see DateFormatter). */
public class CenterSpinnerAdapter extends OptionSpinnerAdapter {

    public CenterSpinnerAdapter(Context context) {
        super(context);
        String[] centres = context.getResources().getStringArray(R.array.signup_centres);
        // Values start at "1", leaving "" for the prompt; DateFormatter.parse maps 1 and up to
        // centres and anything else to NEVER.
        for (int i = 0; i < centres.length; i++) add(new SpinnerItem(centres[i], String.valueOf(i + 1)));
    }
}
