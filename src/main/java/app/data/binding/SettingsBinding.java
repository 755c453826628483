/*
 * Data-binding class for the fragment_settings layout, holding one final field for each view the
 * settings screen uses: six icon rows and the version footer text. inflate builds the layout
 * through ViewDataBinding with the default binding component. The binding it returns is a concrete
 * subclass, which fills these fields through the protected constructor.
 */
package app.data.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class SettingsBinding extends ViewDataBinding {
    public final velvitro.reader.utils.widgets.ItemRowWithIcon itemRowBookshelves;
    public final velvitro.reader.utils.widgets.ItemRowWithIcon itemRowHold;
    public final velvitro.reader.utils.widgets.ItemRowWithIcon itemRowScreen;
    public final velvitro.reader.utils.widgets.ItemRowWithIcon itemRowMode;
    public final velvitro.reader.utils.widgets.ItemRowWithIcon itemRowLanguage;
    public final velvitro.reader.utils.widgets.ItemRowWithIcon itemRecommendation;
    public final androidx.appcompat.widget.AppCompatTextView textFooterVersion;

    /**
     * The views arrive already found in the inflated layout; the fields are final, so they stay
     * fixed for the binding's life.
     */
    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount, velvitro.reader.utils.widgets.ItemRowWithIcon itemRowBookshelves, velvitro.reader.utils.widgets.ItemRowWithIcon itemRowHold, velvitro.reader.utils.widgets.ItemRowWithIcon itemRowScreen, velvitro.reader.utils.widgets.ItemRowWithIcon itemRowMode, velvitro.reader.utils.widgets.ItemRowWithIcon itemRowLanguage, velvitro.reader.utils.widgets.ItemRowWithIcon itemRecommendation, androidx.appcompat.widget.AppCompatTextView textFooterVersion) {
        // localFieldCount is the number of observable fields the binding tracks, and it is passed
        // on unchanged.
        super(bindingComponent, root, localFieldCount);
        this.itemRowBookshelves = itemRowBookshelves;
        this.itemRowHold = itemRowHold;
        this.itemRowScreen = itemRowScreen;
        this.itemRowMode = itemRowMode;
        this.itemRowLanguage = itemRowLanguage;
        this.itemRecommendation = itemRecommendation;
        this.textFooterVersion = textFooterVersion;
    }

    /**
     * With attachToRoot true the layout is added to root at once; with false, root only supplies
     * layout parameters. The root view is reached through getRoot().
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
