package velvitro.reader.utils.fields.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The world's countries, by name in the device language, for the sign-up form. */
public class CountrySpinnerAdapter extends ArrayAdapter<String> {

    public CountrySpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item, countries());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static List<String> countries() {
        List<String> names = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            names.add(new Locale("", code).getDisplayCountry());
        }
        Collections.sort(names, Collator.getInstance());
        return names;
    }
}
