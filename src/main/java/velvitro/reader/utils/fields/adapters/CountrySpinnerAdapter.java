package velvitro.reader.utils.fields.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import velvitro.reader.utils.widgets.SpinnerItem;

/** The countries (ISO code as the value), by their name in the user's language. */
public class CountrySpinnerAdapter extends OptionSpinnerAdapter {

    public CountrySpinnerAdapter(Context context) {
        super(context);
        List<SpinnerItem> countries = new ArrayList<>();
        // Names are in the device's default locale.
        for (String code : Locale.getISOCountries()) countries.add(new SpinnerItem(new Locale("", code).getDisplayCountry(), code));
        // Sorted before adding, so the prompt from the constructor stays first.
        countries.sort(Comparator.comparing(SpinnerItem::getName));
        addAll(countries);
    }
}
