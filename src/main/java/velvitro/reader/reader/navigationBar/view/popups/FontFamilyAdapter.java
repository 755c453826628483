/*
 * Supplies the rows of a font-picker list, where each row is a text view drawn in one font's own
 * typeface and showing that font's name. The constructor builds the list from every FontFamily
 * value in enum order and drops OpenDyslexic when the stored configuration does not enable it.
 * getView reuses or inflates a row and tags its text view with the font at that position.
 * applyFont then reads the tag back to choose the asset typeface, the text color and the label.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.velvitro.edutecarm.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.utils.PreferenceStore;

/**
 * Adapter to manage fonts
 *
 */
public class FontFamilyAdapter extends BaseAdapter {

    /**
     * Fonts in display order; a font's position here is both its list position and its item id.
     */
    private final List<FontFamily> fonts;
    /**
     * Static, so it is shared by all instances, and each construction replaces it with the
     * inflater of the newest context.
     */
    private static LayoutInflater inflater = null;

    FontFamilyAdapter(Context context) {
        // Copied into a LinkedList because the list from Arrays.asList has a fixed size, and
        // remove on it would throw.
        fonts = new LinkedList<>(Arrays.asList(FontFamily.values()));
        // Read once at construction, so changing the setting later does not change an adapter that
        // already exists.
        if (!PreferenceStore.getInstance().getConfiguration().isOpenDyslexicEnabled()) {
            fonts.remove(FontFamily.OPENDYSLEXIC);
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Matches the tag against each font by reference and loads that font from the app's assets. A
     * tag that matches no branch keeps the current typeface but still gets the color and name. The
     * tag must be a non-null FontFamily, or the cast and getFontName fail.
     */
    private void applyFont(final TextView textView) {
        if (textView.getTag() == FontFamily.COURIER) {
            // createFromAsset is called each time a row is bound, so every bind loads the typeface
            // again.
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/Courier/Courier.otf"));
        } else if (textView.getTag() == FontFamily.ARIAL) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/Arial/Arial.ttf"));
        } else if (textView.getTag() == FontFamily.OPENDYSLEXIC) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/OpenDyslexic/OpenDyslexic-Regular.otf"));
        } else if (textView.getTag() == FontFamily.VERDANA) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/Verdana/Verdana.ttf"));
        } else if (textView.getTag() == FontFamily.TIMES_NEW_ROMAN) {
            textView.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "cloud-reader-lite/css/font-faces/TimesNR/TimesNewRoman.ttf"));
        }
        textView.setTextColor(ContextCompat.getColor(App.getAppContext(), android.R.color.background_dark));
        textView.setText(((FontFamily) textView.getTag()).getFontName());
    }

    @Override
    public FontFamily getItem(int i) {
        return fonts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so the ids shift if the list contents change.
        return i;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {

            // Inflates only when no recycled row is offered; a recycled row keeps its view but is
            // re-tagged below.
            vi = inflater.inflate(R.layout.list_item_font_family, null);
        }


        final TextView textView = (TextView) vi.findViewById(R.id.text_font_family);
        // Must come before applyFont, which takes the font only from the tag; on a recycled row
        // this replaces the font of the row's previous position.
        textView.setTag(fonts.get(position));

        applyFont(textView);

        return vi;
    }

}
