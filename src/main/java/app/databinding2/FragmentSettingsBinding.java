/*
 * Binds the settings menu layout. mapBindings fills eight slots with six ItemRowWithIcon rows
 * (bookshelves, hold, screen, mode, language, recommendation) and the version footer text, passed
 * to SettingsBinding in that order. There are no variables and no dirty state, so a rebind has
 * nothing to write.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class FragmentSettingsBinding extends app.data.binding.SettingsBinding {
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        // These slot numbers must match the casts in the private constructor.
        VIEWS.put(R.id.item_row_bookshelves, 1);
        VIEWS.put(R.id.item_row_hold, 2);
        VIEWS.put(R.id.item_row_screen, 3);
        VIEWS.put(R.id.item_row_mode, 4);
        VIEWS.put(R.id.item_row_language, 5);
        VIEWS.put(R.id.item_recommendation, 6);
        VIEWS.put(R.id.text_footer_version, 7);
    }

    public FragmentSettingsBinding(DataBindingComponent component, View root) {
        // Eight slots: the root at 0 and the seven ids above. null means no includes.
        this(component, root, mapBindings(component, root, 8, null, VIEWS));
    }

    private FragmentSettingsBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) b[1]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) b[2]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) b[3]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) b[4]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) b[5]
            , (velvitro.reader.utils.widgets.ItemRowWithIcon) b[6]
            , (androidx.appcompat.widget.AppCompatTextView) b[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Still schedules a pass, which writes nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no state here could be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
