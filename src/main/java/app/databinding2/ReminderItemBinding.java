package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class ReminderItemBinding extends ViewDataBinding {
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    public final velvitro.reader.utils.widgets.SelectableCircle selectionView;
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.SwitchCompat reminderSwitch;
    protected velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemViewModel viewModel;
    public velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemViewModel viewModel);

    protected ReminderItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.motion.widget.MotionLayout motionLayout, velvitro.reader.utils.widgets.SelectableCircle selectionView, androidx.appcompat.widget.AppCompatTextView timeText, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.SwitchCompat reminderSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.motionLayout = motionLayout;
        this.selectionView = selectionView;
        this.timeText = timeText;
        this.titleText = titleText;
        this.reminderSwitch = reminderSwitch;
    }

    public static ReminderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_settings_reminder_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
