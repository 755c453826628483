package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import es.velvitro.edutecarm.R;

public class LayoutSettingsReminderRowBinding extends app.databinding2.ReminderItemBinding {
    private static final SparseIntArray VIEWS = new SparseIntArray();
    static {
        VIEWS.put(R.id.selection_view, 2);
        VIEWS.put(R.id.time_text, 3);
        VIEWS.put(R.id.title_text, 4);
        VIEWS.put(R.id.reminder_switch, 5);
    }

    public LayoutSettingsReminderRowBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, null, VIEWS));
    }

    private LayoutSettingsReminderRowBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0
            , (androidx.constraintlayout.motion.widget.MotionLayout) b[0]
            , (velvitro.reader.utils.widgets.SelectableCircle) b[2]
            , (androidx.appcompat.widget.AppCompatTextView) b[3]
            , (androidx.appcompat.widget.AppCompatTextView) b[4]
            , (androidx.appcompat.widget.SwitchCompat) b[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
