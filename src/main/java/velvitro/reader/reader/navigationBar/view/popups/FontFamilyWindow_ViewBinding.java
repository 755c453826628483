/*
 * Looks up the font family list in the inflated popup layout and stores it in the window's
 * mListView field, failing if that view is absent or is not a ListView; unbind does nothing.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class FontFamilyWindow_ViewBinding implements Unbinder {

    public FontFamilyWindow_ViewBinding(FontFamilyWindow target, View source) {
        super();
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_font_family, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
